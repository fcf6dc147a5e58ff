/*
 * Keeps KGameData records in a Vector keyed by Id. Lookup and delete scan linearly for the first
 * match, and AddGameData consults FindGameData first, so adds through that method never store two
 * records with one Id.
 */
package af.d2.game;

import java.util.Vector;

public class KGameDataList {

    /**
     * Returns the live Vector, not a copy, so elements added through it bypass the duplicate
     * check.
     */
    public final Vector getList() {
        return List;
    }

    protected Vector List;

    public KGameDataList() {
        List = new Vector(8);
    }

    public KGameDataList(int Capacity) {
        List = new Vector(Capacity);
    }

    public final KGameData FindGameData(int id) {
        KGameData retvalue = null;

        for (int i = 0; i < List.size(); i++) {
            if (((KGameData) List.elementAt(i)).Id == id) {
                retvalue = (KGameData) List.elementAt(i);
                break;
            }
        }

        return retvalue;
    }

    //如果成功返回 true,已存在则返回 false
    public final boolean AddGameData(KGameData data) {
        boolean retvalue = false;

        if (null != FindGameData(data.Id)) {
            //storehouse exist!!!
            retvalue = false;
        } else {
            List.addElement(data);
            retvalue = true;
        }

        return retvalue;
    }

    /**
     * Removes only the first record with that Id; an absent id is ignored.
     */
    public final void DelGameData(int id) {

        for (int i = 0; i < List.size(); i++) {
            if (((KGameData) List.elementAt(i)).Id == id) {
                List.removeElementAt(i);
                break;
            }
        }
    }
}
