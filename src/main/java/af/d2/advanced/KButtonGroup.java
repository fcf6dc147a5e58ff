/*
 * Keeps an ordered list of buttons, the index of the selected one and a default index, and moves
 * the selection as InputDevice reports direction clicks. Without a grid, Left/Up step back and
 * Right/Down step forward through the list, wrapping at both ends, and only on the axes that
 * selectMode or selectMode2 enable. With a grid set by SetButtonGroupRank, the arrow keys move a
 * cursor over a table of button indices instead. Every change unselects the old button, selects
 * the new one, plays the select sound and tells the scene. An OK click runs the selected button's
 * function id through OnCallFuntion. Selection goes through HandleSelect/HandleUnSelect, which
 * subclasses override.
 */
package af.d2.advanced;

import af.d2.Common.KString;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneLoading;
import af.d2.Sound.KSoundClip;
import af.d2.inputdevice.InputDevice;

import java.lang.reflect.Array;
import java.util.Vector;

/**************************************************************************
 * 按钮组控件：管理一组按钮，根据输入设备切换选中的按钮，并在确定时调用对应的回调。
 * 可以按线性列表切换，也可以通过 KButtonGroupRank 按二维表上下左右切换。
 *************************************************************************/
public class KButtonGroup extends KDrawObject
{
	/**
	 * Back means the list index goes down (Left/Up) and Front means it goes up (Right/Down); No
	 * means no move this frame.
	 */
	private static final byte MoveType_Back = 2;
	private static final byte MoveType_Front = 1;
	private static final byte MoveType_No = 0;
	/**
	 * GetSelectMoveType allows an axis when either selectMode or selectMode2 names it, so the
	 * defaults LeftRight plus UpDown enable all four arrows.
	 */
	public static final byte SelectMode_LeftRight = 1;
	public static final byte SelectMode_Nothing = 0;
	public static final byte SelectMode_UpDown = 2;

    /**
     * A grid of button indices with a row/column cursor, where -1 marks an empty cell. Each move
     * scans one row or column, wrapping around, and lands on the next non-empty cell.
     */
    class KButtonGroupRank
    {
    	/**
    	 * Parses "rows;cols;row;col;cells". For example, "2;3;0;1;0,1,2,3,-1,4" gives a 2x3 grid
    	 * with the cursor on row 0, column 1, which holds button 1. Any field count other than
    	 * five leaves rank null, which SetButtonGroupRank checks. Non-numeric text throws
    	 * NumberFormatException, and fewer than rows*cols cell values throws
    	 * ArrayIndexOutOfBoundsException.
    	 */
    	public KButtonGroupRank(String parameter){
    		String[] list = KString.Split(parameter, ';');
    		if(list.length != 5){
    			KGameEviroment.DebugErr("KButtonGroupRank Err!");
    			return;
    		}
    		
    		rows = Integer.parseInt(list[0]);
    		cols = Integer.parseInt(list[1]);
    		rank = new int[rows][cols];
    		
    		rowIndex = Integer.parseInt(list[2]);
    		colIndex = Integer.parseInt(list[3]);
    		
    		// Cells are read row by row: cell (i,j) takes value i*cols+j, so with 3 columns cell
    		// (1,2) takes the sixth value.
    		list = KString.Split(list[4], ',');
    		for(int i = 0;i<rows;++i){
    			for(int j =0;j<cols;++j){
    				rank[i][j] = Integer.parseInt(list[i*cols+j]);
    			}
    		}
    		
    	}
    	
    	/**
    	 * Returns the button index stored at the cursor, which can be -1 if the cursor sits on an
    	 * empty cell.
    	 */
    	public int getCurrent(){
    		return rank[rowIndex][colIndex];
    	}
    	
    	public int rows = 0;
    	public int cols = 0;
    	public int[][] rank = null;
    	public int rowIndex = 0;
    	public int colIndex = 0;
    	
    	/**
    	 * Scans leftwards from the column before the cursor, jumping from column 0 to cols-1. For
    	 * example, with row [0,-1,2] and colIndex 0, Index goes -1 then 2, and cell 2 is filled,
    	 * so colIndex becomes 2 and 2 is returned. If the scan comes back round to colIndex
    	 * without a hit, it returns 0, and the caller then selects button 0.
    	 */
    	public int leftMove(){
    		int Index = colIndex-1;
    		do{
    			if(Index < 0)
    				Index = cols - 1;
    			
    			if(rank[rowIndex][Index] != -1){
    				colIndex = Index;
    				return getCurrent();
    			}
    			
    			Index--;
    		}while(Index != colIndex);
    		
    		return 0;
    	}
    	
    	/**
    	 * Mirror of leftMove: scans rightwards, wrapping from cols-1 to 0, and returns 0 if no
    	 * filled cell is found before coming back to colIndex.
    	 */
    	public int rightMove(){
    		int Index = colIndex+1;
    		do{
    			if(Index >= cols)
    				Index = 0;
    			
    			if(rank[rowIndex][Index] != -1){
    				colIndex = Index;
    				return getCurrent();
    			}
    			
    			Index++;
    		}while(Index != colIndex);
    		
    		return 0;
    	}
    	
    	
    	/**
    	 * Same scan as leftMove but up the current column, wrapping from row 0 to rows-1. Only
    	 * rowIndex changes, so the column is kept.
    	 */
    	public int upMove(){
    		int Index = rowIndex-1;
    		do{
    			if(Index < 0)
    				Index = rows - 1;
    			
    			if(rank[Index][colIndex] != -1){
    				rowIndex = Index;
    				return getCurrent();
    			}
    			
    			Index--;
    		}while(Index != rowIndex);
    		
    		return 0;
    	}
    	
    	
    	/**
    	 * Same scan down the current column, wrapping from the last row to row 0, and returns 0
    	 * when nothing is found.
    	 */
    	public int downMove(){
    		int Index = rowIndex+1;
    		do{
    			if(Index >= rows)
    				Index = 0;
    			
    			if(rank[Index][colIndex] != -1){
    				rowIndex = Index;
    				return getCurrent();
    			}
    			
    			Index++;
    		}while(Index != rowIndex);
    		
    		return 0;
    	}
    }
    
    
	
	
    /**
     * The scene stored here is used by AddButton(int,...) to look up elements and by every select
     * handler. IsUpdate, an inherited flag, is switched on.
     */
    public KButtonGroup(KScene s)
    {
    	IsUpdate = true;
    	scene = s;
    	
    }

    /**
     * Returns the number of buttons added so far.
     */
    public int getButtons(){
    	return buttonList.size();
    }
    public void PlaySelectSound()
    {
    	if(selectSound!=null){
    		selectSound.Play();
    	}
    }
    
   public void PlaySelectOkSound(){
    	if(selectOkSound!=null){
    		selectOkSound.Play();
    	}
    }
    
    
    
      /**
     * 设置按钮组的二维排列表
     * @param parameter 格式为 "行数;列数;行索引;列索引;按钮索引列表(逗号分隔，-1 表示空位)"
     */
    public void SetButtonGroupRank(String parameter)
    {
    	// A null or empty string keeps whatever grid was already set.
    	if(parameter==null || parameter.equals("")) return;
    	groupRank = new KButtonGroupRank(parameter);
    	// A null rank means the constructor rejected the string, so the group falls back to linear
    	// navigation.
    	if(groupRank.rank == null){
    		groupRank = null;
    		return;
    	}
    	// The default button comes from the grid's start cell; SetSelectDefine applies it later.
    	defineSelectButtonIndex = groupRank.getCurrent();
    }
    
    public void SetScene(KScene s){
    	scene = s;
    }
    
    
    /**
     * 添加一个按钮到按钮组
     * @param id -
     * @param selectOkFun -
     * @param parameter -
     */
    public void AddButton(int id,int selectOkFun,String parameter)
    {
    	// The id is resolved through the scene, so the scene must already be set. The order of
    	// AddButton calls sets each button's index, which linear moves, SetSelectIndex and grid
    	// cell values all refer to.
    	KButtonGroup.ButtonData data = new KButtonGroup.ButtonData();
    	data.buttonObject = scene.FindElement(id);
    	data.buttonSelectOkFun = selectOkFun;
    	data.buttonSelectOkFunParameter = parameter;
    	
    	buttonList.addElement(data);
    }
    
    /**
     * 添加一个按钮到按钮组
     * @param bnt the button want to add.
     * @param selectOkFun -
     * @param parameter -
     */
    public void AddButton(KDrawObject bnt,int selectOkFun,String parameter)
    {
    	// In development mode an unregistered object only raises an error message; the button is
    	// still added.
    	if(KGameEviroment.IsEviromentDevelop && !bnt.IsRegister)
    		KGameEviroment.DebugErr(KGameEviroment.FindResourceString(-33202362));
    		
    	KButtonGroup.ButtonData data = new KButtonGroup.ButtonData();
    	data.buttonObject = bnt;
    	data.buttonSelectOkFun = selectOkFun;
    	data.buttonSelectOkFunParameter = parameter;
    	
    	buttonList.addElement(data);
    }
    
      /**
     * 用Id值来设定默认选择的按钮
     * @param id 对应按钮元素的Id值 corresponding button ElementID
     */
    public void SetDefineSelect(int id)
    {
    	// Only used when there is no grid, since the grid decides the default. An id that matches
    	// no button leaves the default unchanged.
    	if(groupRank==null)
    	for(int i =0;i<buttonList.size();++i)
        {
            if(((KButtonGroup.ButtonData)buttonList.elementAt(i)).buttonObject.ElementId == id)
            {
                defineSelectButtonIndex = i;
                return;
            }
        }
    }
    
         
     /**
     * 用按钮对象来设定默认选择的按钮
     * @param bnt 对应按钮元素 corresponding button Element
     */
    public void SetDefineSelect(KDrawObject bnt)
    {
    	// Matches by object identity rather than by ElementId; it is ignored when a grid is set.
    	if(groupRank==null){
	    	if(KGameEviroment.IsEviromentDevelop && !bnt.IsRegister)
	    		KGameEviroment.DebugErr(KGameEviroment.FindResourceString(-33202362));
	    	
		    	for(int i =0;i<buttonList.size();++i)
		    {
		        if(((KButtonGroup.ButtonData)buttonList.elementAt(i)).buttonObject == bnt)
		        {
		            defineSelectButtonIndex = i;
		            return;
		        }
		    }
    	}
    }
    
    /**
     * Unselects the current button, then selects the default, without playing a sound or notifying
     * the scene. If no default is set, the old button is unselected but currentSelectButtonIndex
     * keeps its value.
     */
    public void SetSelectDefine()
    {
       
    	if(currentSelectButtonIndex!=-1){
	    	KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	    	HandleUnSelect(data);
    	}
    	
    	if(defineSelectButtonIndex!=-1){
    		
    	    currentSelectButtonIndex =defineSelectButtonIndex;
    		KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	    	HandleSelect(data);
    	}
    }
    
    
     
    /**
     * Selects the first button whose ElementId matches, and does nothing if none matches. Choosing
     * the already selected button runs unselect and then select on it. The grid cursor is not
     * moved, so the next grid arrow move starts from the cursor's old cell.
     */
    public void SetSelect(int id)
    {
    	for(int i =0;i<buttonList.size();++i)
        {
            if(((KButtonGroup.ButtonData)buttonList.elementAt(i)).buttonObject.ElementId != id)continue;
            
            if(currentSelectButtonIndex != -1)
            {
            	KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            	HandleUnSelect(data);
            }
            
            currentSelectButtonIndex = i;
            KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            HandleSelect(data);
            break;
        }
    }
    
    /**
     * Same as SetSelect(int) but matches the button object by identity.
     */
    public void SetSelect(KDrawObject bnt)
    {
    	for(int i =0;i<buttonList.size();++i)
        {
            if(((KButtonGroup.ButtonData)buttonList.elementAt(i)).buttonObject != bnt)continue;
            
            if(currentSelectButtonIndex != -1)
            {
            	KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            	HandleUnSelect(data);
            }
            
            currentSelectButtonIndex = i;
            KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            HandleSelect(data);
            break;
        }
    }
   
    /**
     * Ignores an index that is out of range or already selected, so unlike SetSelect it never
     * re-runs select on the same button.
     */
    public void SetSelectIndex(int index)
    {
    	if(currentSelectButtonIndex != index && index>=0 && index< buttonList.size()){
        
	        if(currentSelectButtonIndex != -1)
	        {
	        	KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	        	HandleUnSelect(data);
	        }
	        
	        currentSelectButtonIndex = index;
	        KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	        HandleSelect(data);
    	}
    }
    
    /**
     * Runs the selected button's function from code, without the OK sound or the CutOffClick that
     * OnUpdate does.
     */
    public void SetSelectOk()
    {
    	if(currentSelectButtonIndex != -1)
        {
            KButtonGroup.ButtonData data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            OnCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);
        }
    }
    
    public void SetSelectMode(byte mode, byte mode2)
    {
        selectMode = mode;
        selectMode2 = mode2;
    }
    
    /**
     * Recognises "leftright", "updown" and "nothing"; any other string leaves that mode as it was,
     * and a null string throws NullPointerException.
     */
    public void SetSelectMode(String mode, String mode2)
    {
    	if (mode.equals("leftright"))
        {
            selectMode = SelectMode_LeftRight;
        }
        else if (mode.equals("updown"))
        {
            selectMode = SelectMode_UpDown;
        }
    	else if(mode.equals("nothing"))
    	{
            selectMode = SelectMode_Nothing;
        }
        if (mode2.equals("leftright"))
        {
            selectMode2 = SelectMode_LeftRight;
        }
        else if (mode2.equals("updown"))
        {
            selectMode2 = SelectMode_UpDown;
        }
    	else if(mode2.equals("nothing"))
    	{
            selectMode2 = SelectMode_Nothing;
        }
    }
    
    /**
     * Keeps the reference returned by Referencing and disposes the clip held before, if any, only
     * after the new one is in place.
     */
    public void SetSelectSound(KSoundClip sound)
    {
    	
    	if(KGameEviroment.IsEviromentDevelop && !sound.IsRegister)
    		KGameEviroment.DebugErr(KGameEviroment.FindResourceString(505543684));
    	
        KSoundClip old = selectSound;
        selectSound = sound.Referencing();
        if(old != null){
        	old.dispose();
        }
        selectSound.IsRegister = true;
        
    }
    
    public void SetSelectOkSound(KSoundClip sound) 
    {
    	if(KGameEviroment.IsEviromentDevelop && !sound.IsRegister)
    		KGameEviroment.DebugErr(KGameEviroment.FindResourceString(505543684));
    	
        KSoundClip old = selectOkSound;
        selectOkSound = sound.Referencing();
        if(old != null){
        	old.dispose();
        }
        selectOkSound.IsRegister = true;  
    }
    
    /**
     * Only the select modes and sounds are copied; buttons, grid, selection indices and
     * IsStopWorking are not.
     */
    @Override
    public void CopyTo(KDrawObject o)
    {
    	KButtonGroup t = (KButtonGroup)o;
        t.SetSelectMode(selectMode, selectMode2);
        if (selectSound != null)
        {
            t.SetSelectSound(selectSound);
        }
        if (selectOkSound != null)
        {
            t.SetSelectOkSound(selectOkSound);
        }
    }
    
   
    /**
     * The first click found, in the order left, right, up, down, decides the move. If that axis is
     * disabled, the result is No even when another arrow was also clicked in the same frame.
     */
    private byte GetSelectMoveType()
    {
        byte type = MoveType_No;
        if (InputDevice.ClickLeft())
        {
            if (selectMode == SelectMode_LeftRight || selectMode2 == SelectMode_LeftRight)
            {
                type = MoveType_Back;
            }
        }
        else if (InputDevice.ClickRight())
        {
            if (selectMode == SelectMode_LeftRight || selectMode2 == SelectMode_LeftRight)
            {
                type = MoveType_Front;
            }
        }
        else if (InputDevice.ClickUp())
        {
        	 if (selectMode == SelectMode_UpDown || selectMode2 == SelectMode_UpDown)
            {
                type = MoveType_Back;
            }
        }
        else if (InputDevice.ClickDown())
        {
            if (selectMode == SelectMode_UpDown || selectMode2 == SelectMode_UpDown)
            {
                type = MoveType_Front;
            }
        }
        return type;
    }

    
    
    @Override
    public void OnUpdate()
    {
    	
    	// With no buttons, or while stopped, the frame neither moves the selection nor handles OK.
    	if(buttonList.size()==0)return;
    	if(IsStopWorking)return;
    	
    	KButtonGroup.ButtonData data;
    	
    	// Without a grid, movement uses the list index and the select modes.
    	if(groupRank==null){
	    	byte moveType = GetSelectMoveType();
	    	if(moveType == MoveType_Front){
				 if (currentSelectButtonIndex != -1)
	             {
	            	 data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	                 HandleUnSelect(data);
	             }
	             // Wraps past the end. For example, with 3 buttons index 2 becomes 3 and then 0;
	             // from -1 (nothing selected) a forward move selects button 0.
	             currentSelectButtonIndex++;
	             if (currentSelectButtonIndex >= buttonList.size())
	             {
	                 currentSelectButtonIndex = 0;
	             }
	             if(selectSound!=null){
	            	 selectSound.Play();
	             }
	             
	             data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	             HandleSelect(data);
	             
	             // The scene receives the same function id and parameter that OK would use, as a
	             // notice that the selection changed.
	             this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);
	             
			}
			else if(moveType == MoveType_Back){
				if (currentSelectButtonIndex != -1)
	            {
	            	data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	                HandleUnSelect(data);
	            }
	            // From -1 this gives -2, which wraps to the last button.
	            currentSelectButtonIndex--;
	            if (currentSelectButtonIndex < 0)
	            {
	                currentSelectButtonIndex = buttonList.size() - 1;
	            }
	            if (selectSound != null)
	            {
	                selectSound.Play();
	            }
	            
	            
	            data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
	            HandleSelect(data);
	            this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);
			}
    	} else{
    		//如果是按键输入
    		if(InputDevice.ClickLeft()){
    			// The grid path ignores the select modes. The new index is whatever the grid cell
    			// holds, so every filled cell must be a valid index into buttonList.
    			if (currentSelectButtonIndex != -1)
                {
            	  data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                  HandleUnSelect(data);
                }
              
                currentSelectButtonIndex = groupRank.leftMove();
                if (selectSound != null)
                {
                    selectSound.Play();
                }
                data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                HandleSelect(data);
                this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);
    			
    		}else if(InputDevice.ClickRight()){
    			if (currentSelectButtonIndex != -1)
                {
            	  data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                  HandleUnSelect(data);
                }
              
                currentSelectButtonIndex = groupRank.rightMove();
                if (selectSound != null)
                {
                    selectSound.Play();
                }
                data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                HandleSelect(data);
                this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);	
    		}else if(InputDevice.ClickUp()){
    			if (currentSelectButtonIndex != -1)
                {
            	  data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                  HandleUnSelect(data);
                }
              
                currentSelectButtonIndex = groupRank.upMove();
                if (selectSound != null)
                {
                    selectSound.Play();
                }
                data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                HandleSelect(data);
                this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);
    		}else if(InputDevice.ClickDown()){
    			if (currentSelectButtonIndex != -1)
                {
            	  data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                  HandleUnSelect(data);
                }
              
                currentSelectButtonIndex = groupRank.downMove();
                if (selectSound != null)
                {
                    selectSound.Play();
                }
                data =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
                HandleSelect(data);
                this.scene.OnButtonGroupSelectCallFuntion(data.buttonSelectOkFun, data.buttonSelectOkFunParameter);	
    		}
    		
    	}
    	
    	
    	/// 处理确定
        if (InputDevice.ClickOk() && currentSelectButtonIndex != -1)
        {
        	InputDevice.CutOffClick();
            if (selectOkSound != null)
            {
                selectOkSound.Play();
            }
            
            KButtonGroup.ButtonData data2 =  (KButtonGroup.ButtonData)buttonList.elementAt(currentSelectButtonIndex);
            OnCallFuntion(data2.buttonSelectOkFun, data2.buttonSelectOkFunParameter);
        }
    	
    	
    }
    
    @Override
    public void dispose()
    {
    	// The list is only emptied; the button objects are not disposed here, while both sound
    	// clips are.
    	this.buttonList.removeAllElements();
    	
    	if(selectSound!=null){
    		selectSound.dispose();
    		selectSound = null;
    	}
    	
    	if(selectOkSound!=null){
    		selectOkSound.dispose();
    		selectOkSound = null;
    	}
    	
    	
    	super.dispose();
    }
    

    /// <summary>
    /// 子类可以重写这个，处理一些对不同的按钮的去选择去掉选择。
    /// sub class can override this method.
    /// </summary>
    /// <param name="data">unselect button info</param>
    protected void HandleUnSelect(KButtonGroup.ButtonData data)
    {
    	// The button's OnButtonUnSelect runs between the scene's ModifyElementBegin and
    	// ModifyElementEnd calls for that element.
    	this.scene.ModifyElementBegin(data.buttonObject);
    	data.buttonObject.OnButtonUnSelect();
    	this.scene.ModifyElementEnd(data.buttonObject);
    	
    }
    
    /// <summary>
    /// 子类可以重写这个，处理一些对不同的按钮的去选择去掉选择。
    /// sub class can override this method.
    /// </summary>
    /// <param name="data">select button info</param>
    protected void HandleSelect(KButtonGroup.ButtonData data)
    {
    	this.scene.ModifyElementBegin(data.buttonObject);
    	data.buttonObject.OnButtonSelect();
    	this.scene.ModifyElementEnd(data.buttonObject);
    }

     
     /**
      * One reserved function id shows the loading scene and loads the scene named by the
      * parameter. If no loading scene can be shown, it shows the game error screen with code 0 and
      * stops. Every other id is passed to the scene's OnButtonGroupCallFuntion.
      */
     protected void OnCallFuntion(int funId,String parameter)
     {
    	 switch(funId)
         {
    	 	case 1781446147:
    	 	{
    	 		 // 加载场景
                 KSceneLoading loading = KGameEviroment.gameEviroment().ShowKSceneLoading();
                 if (loading == null)
                 {
                     KGameEviroment.gameEviroment().ShowKSceneGameError((byte) 0);
                     return;
                 }
                 loading.LoadingScene(this.scene, parameter, false, true, true);
                 break;
    	 	}

             default:
                 this.scene.OnButtonGroupCallFuntion(funId, parameter);
                 break;
            
         }
     }
     
    protected KScene scene;
    
    /**
     * Holds ButtonData entries, and an entry's position is its button index.
     */
    protected Vector buttonList =  new Vector(4);				/// 与控件关联的所有按钮 Button associated with all controls.
	
	/**
	 * -1 means nothing is selected; linear moves treat it as the position before the first button.
	 */
	public int currentSelectButtonIndex = -1;			/// 当前选中的按钮索引.  current select button index.
	public int defineSelectButtonIndex = -1;			/// 默认被选中的按钮索引.
	
    protected byte selectMode = SelectMode_LeftRight;	/// 选中模式
    protected byte selectMode2 = SelectMode_UpDown;		/// 第二模式
    
    protected KSoundClip selectSound = null;			/// 当前选择按钮的声音.
    protected KSoundClip selectOkSound = null;			/// 确定选择按钮的声音.

    /**
     * While true, OnUpdate ignores all input, OK included.
     */
    public boolean IsStopWorking = false;				/// 这个按钮组是否暂停工作.
    
    /**
     * When non-null, the arrow keys move the grid cursor and SetDefineSelect is ignored.
     */
    protected KButtonGroupRank groupRank = null;
    
    /**
     * One entry per button: the object to select, plus the function id and parameter used both for
     * the scene's selection notice and for OK.
     */
    protected class ButtonData
    {
    	public KDrawObject buttonObject;					/// 按钮对象
    	public int buttonSelectOkFun;
    	public String buttonSelectOkFunParameter;
    }
    
}
