/*
 * Collects the screen rectangles to redraw in the current frame and merges overlapping ones,
 * reusing RepaintRegion objects from a free pool rather than allocating new ones each frame.
 * SetRepaint adds or merges a rectangle, UintAllRepaintRegion folds overlapping entries together,
 * IsClipRepaintRegion tests a rectangle against the list, and Reset returns every entry to the
 * pool and clears the flag. The union produced by AFGraphics.AccountUnitRegion comes back through
 * static fields of AFGraphics, so those fields are read right after each call.
 */
package af.d2;

import af.platform.AFGraphics;

import java.util.Vector;

/**
 * <p>标题: KGameRepaintSignal</p>
 * <p>描述: 游戏重绘判断</p>
 */

class KGameRepaintSignal
{
    public boolean IsGameRepaint; //游戏是否需要重绘
    public Vector repaintRegionTable = new Vector(4); //重绘区域链表
	private Vector repaintRegionTableFree = new Vector(4); //重绘区域空闲池
	public class RepaintRegion
    {
        public int x;
        public int y;
        public int width;
        public int height;
    }

	public KGameRepaintSignal()
	{
		Reset();
	}

    //重置
	public void Reset()
	{
		IsGameRepaint=false;
		for(int i = 0;i < repaintRegionTable.size();i ++)
			repaintRegionTableFree.addElement(repaintRegionTable.elementAt(i));
        repaintRegionTable.removeAllElements();
	}

    //设置重绘区域（如新的矩形区域与链表中的重绘区域相交则合并)
	public void SetRepaint(int aLeftPostion,int aTopPosition,int aRegionWidth,int aRegionHeight)
	{
		// A rectangle that does not touch the view area is ignored completely and does not set
		// IsGameRepaint.
		if(AFGraphics.IsClipRegion(aLeftPostion,aTopPosition,aRegionWidth,aRegionHeight,0,0,KGameEviroment.VIEW_WIDTH(),KGameEviroment.VIEW_HEIGHT()) == true)
		{
			IsGameRepaint=true;

			RepaintRegion reg;
			for(int i = 0;i < repaintRegionTable.size();i ++)
			{
				reg = (RepaintRegion)repaintRegionTable.elementAt(i);
				// The rectangle is merged into the first overlapping entry only; if the grown
				// entry now overlaps others, UintAllRepaintRegion handles that later.
				if(AFGraphics.IsClipRegion(aLeftPostion,aTopPosition,aRegionWidth,aRegionHeight,reg.x,reg.y,reg.width,reg.height) == true)
				{
					AFGraphics.AccountUnitRegion(aLeftPostion,aTopPosition,aRegionWidth,aRegionHeight,reg.x,reg.y,reg.width,reg.height);
					reg.x = AFGraphics.LeftPostion;
					reg.y = AFGraphics.TopPosition;
					reg.width = AFGraphics.RegionWidth;
					reg.height = AFGraphics.RegionHeight;
					return;
				}
			}

			// A pooled region is reused when one is free, so a redraw list of steady size does not
			// allocate after the first frames.
			if(repaintRegionTableFree.size() != 0)
			{
				reg = (RepaintRegion)repaintRegionTableFree.elementAt(0);
				repaintRegionTableFree.removeElementAt(0);
			}
			else
			{
				reg = new RepaintRegion();
			}
			reg.x=aLeftPostion;
			reg.y=aTopPosition;
			reg.width=aRegionWidth;
			reg.height=aRegionHeight;
			repaintRegionTable.addElement(reg);
		}
	}

    //将要重绘的区域合并起来
	public void UintAllRepaintRegion()
	{
		RepaintRegion reg1;
		RepaintRegion reg2;
		// Single pass from the end: when entry i overlaps an earlier entry j, j grows to their
		// union, i is removed and goes back to the pool; removing from the back keeps the lower
		// indices still to be visited valid.
		for(int i = repaintRegionTable.size() - 1 ;i>0;i--)
		{
			reg1 = (RepaintRegion)repaintRegionTable.elementAt(i);
			for(int j = i - 1; j>=0;j--)
			{
				reg2 = (RepaintRegion)repaintRegionTable.elementAt(j);
				if(AFGraphics.IsClipRegion(reg1.x,reg1.y,reg1.width,reg1.height,reg2.x,reg2.y,reg2.width,reg2.height) == true)
				{
					AFGraphics.AccountUnitRegion(reg1.x,reg1.y,reg1.width,reg1.height,reg2.x,reg2.y,reg2.width,reg2.height);
					reg2.x=AFGraphics.LeftPostion;
					reg2.y=AFGraphics.TopPosition;
					reg2.width=AFGraphics.RegionWidth;
					reg2.height=AFGraphics.RegionHeight;
					repaintRegionTable.removeElementAt(i);
					repaintRegionTableFree.addElement(reg1);
					break;
				}
			}
		}
	}

    //判断某一区域是否需要重绘
	public boolean IsClipRepaintRegion(int aLeftPostion,int aTopPosition,int aRegionWidth,int aRegionHeight)
	{
		// With an empty list the loop below finds nothing, so the method returns false.
		if(repaintRegionTable.size() == 1)
		{
			RepaintRegion reg = (RepaintRegion)repaintRegionTable.elementAt(0);
			return AFGraphics.IsClipRegion(reg.x,reg.y,reg.width,reg.height,aLeftPostion,aTopPosition,aRegionWidth,aRegionHeight);
		}

		for(int i = 0;i < repaintRegionTable.size(); i++)
		{
			RepaintRegion reg = (RepaintRegion)repaintRegionTable.elementAt(i);
			if(AFGraphics.IsClipRegion(reg.x,reg.y,reg.width,reg.height,aLeftPostion,aTopPosition,aRegionWidth,aRegionHeight) == true)
				return true;
		}
		return false;
	}
}
