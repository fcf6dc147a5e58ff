/*
 * Drives a bar display built from a group of child draw objects. The children from LowBarRectIndex
 * to UpBarRectIndex are resized along their width or height in proportion to a clamped current
 * value within [low, up]. A KText child can also show that value between a head and a tail string.
 * The setters only store settings; setBarRank and setBarCurrentVaule clamp the value and, once the
 * group has children, call UpdateProgressBar. That method either resizes the bars at once or sets
 * IsNeedUpdate, so that OnUpdate eases the sizes each frame with MathUtil.DampLerp.
 */
package af.d2.extend;

import af.d2.KDrawObject;
import af.d2.KText;
import af.d2.KTime;
import af.d2.advanced.KDrawObjectGroup;
import af.util.MathUtil;

public class KProgressBar extends KDrawObjectGroup {
	//进度条方向,这里已宽为例,注意控制区域的顶部位置和UI那边配置的Rect要根据进度走向用相同的位置值!
	public  final static byte ProgressBarDirect_Width=0; 			//从左到右
	public  final static byte ProgressBarDirect_Height=1; 			//从上到下
	/**
	 * Only the two constants above are handled; any other value still updates the text but resizes
	 * no bar.
	 */
	protected 		   byte ProgressBarDirect=ProgressBarDirect_Width;//进度条方向
	/**
	 * -1 means no text; otherwise the group index of a child that must be a KText, because
	 * UpdateProgressBar casts it.
	 */
	protected 		    int BarTextIndex=-1;	   				//进度文本
	protected 		 String BarTextHead="";	   					//进度文本头
	protected        String BarTextLast="";	   					//进度文本尾
	/**
	 * Together with UpBarRectIndex this is an inclusive index range, so the defaults of 1 and 1
	 * resize exactly one child.
	 */
	protected           int LowBarRectIndex=1;	   				//小进度条索引
	protected           int UpBarRectIndex=1;	   				//大进度条索引
	protected       boolean IsModifyAni=true;	   				//是否播放进度条过渡动画
	/**
	 * Child i eases with damping ProgressBarDamp + ProgressBarDampDValue*i, so with the defaults
	 * child 1 uses 200 and child 2 uses 300.
	 */
	protected           int ProgressBarDamp=100;	  			//进度条过渡数度	
	protected           int ProgressBarDampDValue=100;	  		//进度条多层覆盖过渡差值
	protected           int ProgressLowValue=0;	   				//进度范围最小值
	protected           int ProgressUpVaule=100;	   			//进度范围最大值
	protected           int ProgressStepValue=1;	   			//每次进度增加的值
	/**
	 * Starts at -1, below the default low of 0; the first setBarRank or setBarCurrentVaule clamps
	 * it into range.
	 */
	protected           int ProgressCurrentVaule=-1;	   		//当前进度值
	/**
	 * Zero means the group's own getWidth or getHeight is the full length of the bar.
	 */
	protected           int ProgressOriginalSize=0;	   			//进度条最大尺寸(如果按照策划从小图剪进度条，要设置这个，Rect大小是素材切割的尺寸)
	
	/**
	 * Set by UpdateProgressBar when an animated change is asked for, and cleared by OnUpdate once
	 * every bar has reached its target.
	 */
	private boolean IsNeedUpdate=false;                      	//是否需要动画更新
	
	
	public void setProgressBarDirect(byte direct)
	{
		ProgressBarDirect=direct;
	}
	
	public void setBarText(int index,String head,String last)
	{
		BarTextIndex=index;
		BarTextHead=head;
		BarTextLast=last;
	}
	public void setBarRect(int low,int up,boolean isAni,int damp,int dampdvalue,int originalsize)
	{
		LowBarRectIndex=low;
		UpBarRectIndex=up;
		IsModifyAni=isAni;
		ProgressBarDamp=damp;
		ProgressBarDampDValue=dampdvalue;
		ProgressOriginalSize=originalsize;
		if(IsModifyAni)
			IsUpdate=true;
	}
	protected int getOriginalWidth()
	{
		return (ProgressOriginalSize!=0)?ProgressOriginalSize:getWidth();
	}
	protected int getOriginalHeight()
	{
		return (ProgressOriginalSize!=0)?ProgressOriginalSize:getHeight();
	}
	//设置进度范围,上下限会被自动修正	
	public void setBarRank(int low,int up,boolean isPlayAni)
	{
		// The bounds are stored as given; the current value is then pulled inside them, e.g. -1
		// with a range of 0..100 becomes 0.
		ProgressLowValue=low; 
		ProgressUpVaule=up;
		if(ProgressCurrentVaule<ProgressLowValue)
			ProgressCurrentVaule=ProgressLowValue;
		else if(ProgressCurrentVaule>ProgressUpVaule)
			ProgressCurrentVaule=ProgressUpVaule;			
		// UpdateProgressBar reads children by index, so it is skipped while the group is empty;
		// the clamped value is applied on a later set.
		if(getGroupCount()!=0)
			UpdateProgressBar(isPlayAni);
	}
	//获取进度范围最小值
	public int getBarRankLow()
	{
		return ProgressLowValue; 
	}
	//获取进度范围最大值
	public int getBarRankUp()
	{
		return ProgressUpVaule;
	}
	//设置每次进度的值
	public void setBarStep(int v)
	{
		ProgressStepValue=v;		
	}
	//增加一次进度值
	public void PerformStep(boolean isPlayAni)
	{
		// The sum is clamped, e.g. 98 plus a step of 5 with an upper bound of 100 gives 100, and a
		// negative step moves the bar backwards.
		setBarCurrentVaule(ProgressCurrentVaule+ProgressStepValue,isPlayAni);
	}
	//获取当前进度值
	public int getBarCurrentVaule()
	{
		return ProgressCurrentVaule;
	}
	//设置当前进度值,范围会自动修正
	public void setBarCurrentVaule(int v,boolean isPlayAni)
	{
		// For example, with a range of 0..100, 150 becomes 100, -3 becomes 0 and 40 stays 40.
		if(v<ProgressLowValue)
			ProgressCurrentVaule=ProgressLowValue;
		else if(v>ProgressUpVaule)
			ProgressCurrentVaule=ProgressUpVaule;
		else
			ProgressCurrentVaule=v;
		if(getGroupCount()!=0)
			UpdateProgressBar(isPlayAni);
	}

	//根据参数执行Progress显示
	private void UpdateProgressBar(boolean isPlayAni)
	{
		//更新文字
		if(BarTextIndex!=-1)
		{
			KText obj=(KText)getGroupObject(BarTextIndex);
			// With head "HP:", value 42 and tail "/100" this shows "HP:42/100".
			obj.setText(BarTextHead+Integer.toString(ProgressCurrentVaule)+BarTextLast);
		}
		// The target length is (current-low)*full/(up-low), multiplied before the integer division
		// truncates, e.g. 37 in 0..100 with a full width of 200 gives 74, and 33 in 0..7 with a
		// full width of 10 would truncate.
		if(ProgressBarDirect==ProgressBarDirect_Width)
		{
			//直接修改对象大小
			int width=((ProgressCurrentVaule-ProgressLowValue)*getOriginalWidth())/(ProgressUpVaule-ProgressLowValue);		
			// The bars jump to the target unless both the bar's own animation flag and the
			// caller's flag are set; only the length along the direction changes, the other side
			// is kept.
			if(!IsModifyAni||!isPlayAni)
			{
				for(int i=LowBarRectIndex;i<=UpBarRectIndex;i++)
				{
					KDrawObject obj=(KDrawObject)getGroupObject(i);
					obj.setSize(width, obj.getHeight());
				}
				SetRepaintRegion();
			}
			else
				IsNeedUpdate=true;
		}
		else if(ProgressBarDirect==ProgressBarDirect_Height)
		{
			// Uses the same formula as the width branch, applied to the full height.
			int height=((ProgressCurrentVaule-ProgressLowValue)*getOriginalHeight())/(ProgressUpVaule-ProgressLowValue);
			if(!IsModifyAni||!isPlayAni)
			{
				for(int i=LowBarRectIndex;i<=UpBarRectIndex;i++)
				{
					KDrawObject obj=(KDrawObject)getGroupObject(i);
					obj.setSize(obj.getWidth(), height);
				}
				SetRepaintRegion();
			}
			else
				IsNeedUpdate=true;
		}
	}
            
    //每逻辑帧执行,阻尼渐变过渡
    @Override
    public void OnUpdate()
    {   
    	// The target is worked out again from the current value on every frame, so a new value set
    	// mid-animation retargets the easing.
    	if(IsNeedUpdate)
    	{
	    	if(ProgressBarDirect==ProgressBarDirect_Width)
	    	{
				int width=((ProgressCurrentVaule-ProgressLowValue)*getOriginalWidth())/(ProgressUpVaule-ProgressLowValue);
				// This stays true only if every bar already equals the target; then the flag is
				// cleared and no repaint is asked for.
				boolean isModifyOver=true;
				for(int i=LowBarRectIndex;i<=UpBarRectIndex;i++)
				{
					KDrawObject obj=(KDrawObject)getGroupObject(i);
					if(obj.getWidth()!=width)
					{
						isModifyOver=false;
						// Each bar moves from its current width toward the target using its own
						// per-index damping and the frame's KTime.deltaTime.
						int resultwidth=MathUtil.DampLerp(obj.getWidth(), width, ProgressBarDamp+ProgressBarDampDValue*i, KTime.deltaTime);
						obj.setSize(resultwidth, obj.getHeight());
					}
				}
				if(isModifyOver)
					IsNeedUpdate=false;
				else
					SetRepaintRegion();
	    	}
			else if(ProgressBarDirect==ProgressBarDirect_Height)
			{
				int height=((ProgressCurrentVaule-ProgressLowValue)*getOriginalHeight())/(ProgressUpVaule-ProgressLowValue);
				boolean isModifyOver=true;
				for(int i=LowBarRectIndex;i<=UpBarRectIndex;i++)
				{
					KDrawObject obj=(KDrawObject)getGroupObject(i);
					if(obj.getHeight()!=height)
					{
						isModifyOver=false;
						// Same easing as the width branch, applied to the height.
						int resultheight=MathUtil.DampLerp(obj.getHeight(), height, ProgressBarDamp+ProgressBarDampDValue*i, KTime.deltaTime);
						obj.setSize(obj.getWidth(), resultheight);
					}
				}
				if(isModifyOver)
					IsNeedUpdate=false;
				else
					SetRepaintRegion();
			}

    	}
    }
    @Override
    public KDrawObject Clone() 
    {    	
    	// setBarRank runs while the copy's current value is still -1, so it clamps to low;
    	// setBarCurrentVaule comes after CopyToOther, so if the copy then holds children, the bars
    	// are sized at once without animation.
    	KProgressBar ret=new KProgressBar();
    	ret.setProgressBarDirect(ProgressBarDirect);
    	ret.setBarText(BarTextIndex, BarTextHead, BarTextLast);
    	ret.setBarRect(LowBarRectIndex, UpBarRectIndex, IsModifyAni, ProgressBarDamp, ProgressBarDampDValue,ProgressOriginalSize);
    	ret.setBarRank(ProgressLowValue, ProgressUpVaule, false);
    	ret.setBarStep(ProgressStepValue);
    	CopyToOther(ret);
    	ret.setBarCurrentVaule(ProgressCurrentVaule,false);
        return ret;
    }      
}
