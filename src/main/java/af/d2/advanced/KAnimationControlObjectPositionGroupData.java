/*
 * A single child of a position-animation group: a KAnimationControlObjectPosition that remembers
 * its owning group and its slot, and tells the group through OnOneAnimationPlayEnd when it
 * finishes.
 */
package af.d2.advanced;

import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KScene;

/// <summary>
/// Addvanced class , use KAnimationControlObjectPosition class!
/// 
/// </summary>
public class KAnimationControlObjectPositionGroupData extends KAnimationControlObjectPosition {
    public KAnimationControlObjectPositionGroup group = null;
    public int index = 0;

    public KAnimationControlObjectPositionGroupData(KAnimationControlObjectPositionGroup _group, int _index) {
        group = _group;
        index = _index;
    }

    public KAnimationControlObjectPositionGroupData(KAnimationControlObjectPositionGroup _group, int _index,
                          KScene workScene,
                          KDrawObject obj,
                          int TotalTime) {
        // Children are created with id -1, with looping and auto-delete both off.
        super(-1, workScene, obj, TotalTime, false, false);
        group = _group;
        index = _index;
    }

    @Override
    protected void OnPlayEnd() {
        // A child built with the two-argument constructor may have no group, and then finishing
        // notifies no one.
        if (group != null) {
            group.OnOneAnimationPlayEnd(this);
        }
    }
}
