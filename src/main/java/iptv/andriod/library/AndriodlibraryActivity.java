/*
 * An entry class that adds nothing to uman.sys.IMainMidlet.
 */
package iptv.andriod.library;

import uman.sys.IMainMidlet;

public class AndriodlibraryActivity extends IMainMidlet {
}
