/*
 * A position-animation group in which every child moves its own copy of the group's linked object.
 * Child 0 moves linkObject itself, and each later child gets a clone of it that is registered in
 * the scene and shown in front. When any child except 0 finishes, its clone is unlinked and
 * destroyed, so the copies disappear while the original stays. setGroupDataData(index) can later
 * give a new clone to a child that lost its object.
 */
package af.d2.advanced;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KScene;

public class KAnimationControlObjectPositionGroupRainbow extends KAnimationControlObjectPositionGroup {
    public KAnimationControlObjectPositionGroupRainbow() {
    }

    public KAnimationControlObjectPositionGroupRainbow(int id,
                                         KScene workScene,
                                         KDrawObject obj,
                                         int TotalTime,
                                         boolean isloop,
                                         boolean isautodel) {
        super(id, workScene, obj, TotalTime, isloop, isautodel);
    }

    /**
     * Disabled by returning -1, so callers cannot attach their own objects. Children are added
     * through AddGroupData(int), which Clone also uses.
     */
    @Override
    public int AddGroupData(KDrawObject obj, int TotalTime) {
        return -1;
    }

    public int AddGroupData(int TotalTime) {
        // new object
        KDrawObject obj = null;
        // With no linkObject the child gets a null object. For example, the first call sees an
        // empty list and reuses linkObject as child 0, and the second call gets a clone at index
        // 1.
        if (linkObject != null) {
            if (List.size() == 0) {
                obj = linkObject;
                workScene.ShowElementForward(obj);
            } else {
                // The clone is given linkObject's data through CopyTo before it is registered and
                // shown.
                obj = linkObject.Clone();
                linkObject.CopyTo(obj);
                workScene.RegisterElementAndShowForward(obj);
            }
        }
        KAnimationControlObjectPositionGroupData data = new KAnimationControlObjectPositionGroupData(this, List.size(),
                                                    workScene, obj,
                                                    TotalTime);
        workScene.RegisterAnimationControl(data);
        List.addElement(data);

        if (totalTime < data.totalTime) {
        	totalTime = data.totalTime;
        }

        return data.index;
    }

    @Override
    public void setGroupDataData(int index, KDrawObject obj) {
        // do nothing
    }

    public void setGroupDataData(int index) {
        if (index < 0 || index >= List.size()) {
            return ;
        }
        KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
        // Only a child whose object was removed, for instance by OnOneAnimationPlayEnd, gets a new
        // one. Index 0 gets linkObject back rather than a clone.
        if (data.linkObject == null) {
            //new
            KDrawObject obj = null;
            if (index == 0) {
                obj = linkObject;
                workScene.ShowElementForward(obj);
            } else {
                obj = linkObject.Clone();
                linkObject.CopyTo(obj);
                workScene.RegisterElementAndShowForward(obj);
            }
            data.linkObject = obj;
        }
    }

    @Override
    public KAnimationControl Clone(KScene worker, KDrawObject newLinkObj) {
        KAnimationControlObjectPositionGroupRainbow ret = new KAnimationControlObjectPositionGroupRainbow();
        this.Clone(ret, worker, newLinkObj);
        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            int index = ret.AddGroupData(data.totalTime);
            if (data.delayStartTime != 0 || data.delayEndTime != 0) {
                ret.setGroupDataData(index, data.delayStartTime, data.delayEndTime);
            }
            ret.setGroupDataDataUseGroupData(index, data);
        }
        return ret;
    }

    /// <summary>
    /// delete one animation object.
    /// 
    /// </summary>
    /// <param name="data"></param>
    @Override
    public void OnOneAnimationPlayEnd(KAnimationControlObjectPositionGroupData data) {
        // Child 0 moves linkObject itself, so it is kept. For other children the link is cleared
        // before the object is destroyed, so the child no longer refers to it.
        if (data.index != 0) {
            KDrawObject obj = data.linkObject;
            data.linkObject = null;
            workScene.DestroyElement(obj);
        }
    }
}
