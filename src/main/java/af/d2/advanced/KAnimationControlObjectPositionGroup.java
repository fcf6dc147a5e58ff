/*
 * Runs a set of position animations as one group. Each AddGroupData call makes a
 * KAnimationControlObjectPositionGroupData child, registers it with the work scene and stores it
 * in List, where its slot is the child's index. The group's totalTime is raised to the longest
 * child span, so the group lasts as long as its slowest child. Play, Pause and Stop act on the
 * group's own base state first and then go to every child in list order, and dispose destroys each
 * child before clearing the list. Children report that they have finished through
 * OnOneAnimationPlayEnd, an empty hook that subclasses override.
 */
package af.d2.advanced;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KScene;

import java.util.Vector;

/// <summary>
/// Addvanced class , use KAnimationControlObjectPosition class!
/// 
/// </summary>
@SuppressWarnings("rawtypes")
public class KAnimationControlObjectPositionGroup extends KAnimationControl {
    /**
     * Children in the order they were added. A child's index field equals its slot here, since it
     * is taken from List.size() before the add and no single element is ever removed.
     */
    protected Vector List = new Vector(4);

    public KAnimationControlObjectPositionGroup()
    {
    }

    public KAnimationControlObjectPositionGroup(int id,
                                         KScene workScene,
                                         KDrawObject obj,
                                         int TotalTime,
                                         boolean isloop,
                                         boolean isautodel) {
        super(id, workScene, obj, TotalTime, isloop, isautodel);
    }

    /**
     * Returns the new child's index, for example 0 on the first call and 1 on the second. Only the
     * child's totalTime is compared here; delays set later through setGroupDataData can raise the
     * group's totalTime again.
     */
    public int AddGroupData(KDrawObject obj, int TotalTime) {
        KAnimationControlObjectPositionGroupData data 
            = new KAnimationControlObjectPositionGroupData(this, List.size(),
                                                    workScene, obj,
                                                    TotalTime);
        // The child is registered with the scene as its own animation control, and it is also kept
        // in List so the group can pass Play, Pause and Stop on to it.
        workScene.RegisterAnimationControl(data);
        List.addElement(data);

        if (totalTime < data.totalTime) {
        	totalTime = data.totalTime;
        }

        return data.index;
    }

    public void setGroupDataData(int index, KDrawObject obj) {
        // An out-of-range index is ignored without error, as in the other index-based setters; the
        // getters return null instead.
        if (index < 0 || index >= List.size()) {
            return ;
        }
        KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
        data.linkObject = obj;
    }

    public void setGroupDataData(int index, int _startTime, int _endTime) {
        if (index < 0 || index >= List.size()) {
            return ;
        }
        KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
        data.setDelayTime(_startTime, _endTime);
        // The group must cover the child's whole span, delays included. With delayStartTime 100,
        // totalTime 500 and delayEndTime 200, t is 800, so a group totalTime of 600 becomes 800.
        // totalTime only grows here and never shrinks.
        int t = data.delayStartTime + data.totalTime + data.delayEndTime;
        if (totalTime < t) {
        	totalTime = t;
        }
    }

    public void setGroupDataData(int index, int fromx, int fromy, int tox, int toy) {
        if (index < 0 || index >= List.size()) {
            return ;
        }
        KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
        data.SetValue(fromx, fromy, tox, toy);
    }

    public KDrawObject getGroupDataLinkObj(int index) {
	KDrawObject ret = null ;
        if (index < 0 || index >= List.size()) {
            ret = null ;
        } else {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
            ret = data.linkObject ;
        }
        return ret;
    }

    public KAnimationControlObjectPositionGroupData getGroupData(int index) {
	KAnimationControlObjectPositionGroupData ret = null ;
        if (index < 0 || index >= List.size()) {
            ret = null;
        } else {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
            ret = data;
        }

        return ret;
    }
    public int getGroupDataCount() {
	return List.size() ;
    }

    @Override
    public void Play() 
    {
        Play(false);
    }

    @Override
    public void Play(boolean autoShow) 
    {
        // A destroyed group, or one whose AniStatus is 2, starts neither itself nor any child.
        if (IsDestroy() || AniStatus == 2) {
            return;
        }

        super.Play(autoShow) ;

        // autoShow is passed unchanged to every child.
        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            data.Play(autoShow);
        }
    }

    @Override
    public void Pause() 
    {
        if (IsDestroy()) {
            return;
        }

        super.Pause();

        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            data.Pause();
        }
    }

    @Override
    public void Stop() 
    {
        if (IsDestroy()) {
            return;
        }

        super.Stop();

        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            data.Stop();
        }
    }

    /**
     * Called from each child's OnPlayEnd. It is empty here, so the base group keeps every child
     * and its linked object after it finishes.
     */
    public void OnOneAnimationPlayEnd(KAnimationControlObjectPositionGroupData data) {
    }

    @Override
    public KAnimationControl Clone(KScene worker, KDrawObject newLinkObj) {
        // Rebuilds each child on the copy instead of sharing it. Children are added with no linked
        // object, delays are set only when either one is nonzero, and CopyTo then carries the rest
        // of the source child's state onto the new child.
        KAnimationControlObjectPositionGroup ret = new KAnimationControlObjectPositionGroup();
        this.Clone(ret, worker, newLinkObj);
        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            int index = ret.AddGroupData(null, data.totalTime);
            if (data.delayStartTime != 0 || data.delayEndTime != 0) {
                ret.setGroupDataData(index, data.delayStartTime, data.delayEndTime);
            }
            ret.setGroupDataDataUseGroupData(index, data);
        }
        return ret;
    }

    /**
     * Copies the state of d onto the stored child at index; d itself is not added to the list.
     */
    public void setGroupDataDataUseGroupData(int index, KAnimationControlObjectPositionGroupData d)
    {
        if (index < 0 || index >= List.size()) {
            return ;
        }
        KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
        d.CopyTo(data);
    }
    /**
     * Same lookup as getGroupData, returning null for an out-of-range index.
     */
    public KAnimationControlObjectPositionGroupData getGroupDataData(int index)
    {
        KAnimationControlObjectPositionGroupData ret = null ;
        if (index < 0 || index >= List.size()) {
            ret = null;
        } else {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(index);
            ret = data;
        }

        return ret;
    }

    @Override
    public void dispose() {
        // Each child is destroyed before the list is emptied, because after removeAllElements the
        // group no longer holds the children.
        for (int i = 0; i < List.size(); i++) {
            KAnimationControlObjectPositionGroupData data = (KAnimationControlObjectPositionGroupData)List.elementAt(i);
            data.Destroy();
        }
        List.removeAllElements();
        super.dispose();
    }
}
