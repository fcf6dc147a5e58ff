/*
 * Image animation that forwards its play-end callback to a parent draw object set through
 * SetParentObj.
 */
package game.battlefiled;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.platform.AFImage;

public class KImageAnimationEx extends KImageAnimation
{
	public KDrawObject				m_ParentObj = null;
	
	public KImageAnimationEx(int rows,int cols)
	{
		super(rows,cols);
	}
	
	public KImageAnimationEx(int rows,int cols,AFImage imageP)
	{
		super(rows,cols,imageP);
	}
	
	public KImageAnimationEx(int rows,int cols,KImage imageK)
	{
		super(rows,cols,imageK);
	}
	
	public KDrawObject Clone()
	{
		// The copy keeps rows, columns and image but not the parent, so SetParentObj must be
		// called again.
		KImageAnimationEx copy = new KImageAnimationEx(getRows(),getCols(),getImage());
		return copy;
	}
	
	public void SetParentObj( KDrawObject parent )
	{
		m_ParentObj = parent;
	}
	public void OnAnimationPlayend( KAnimationControl KAC )  
	{
		// Without a parent, the end event is dropped.
		if(m_ParentObj != null)
		{
			m_ParentObj.OnAnimationPlayend(KAC);
		}
	}
	
	public void dispose(  )
	{
		super.dispose();
	}
}
