package af.d2.Common;

// 碰撞区域数据对象
// 表示一个物体的物理碰撞数据
public class CollideRegion
{
    public int CollideXOffset; // 碰撞点 X坐标偏移量
    public int CollideYOffset; // 碰撞点 Y坐标偏移量
    public int CollideWidthOffset; // 碰撞区域 宽度偏移
    public int CollideHeightOffset; // 碰撞区域 高度偏移

    /**
     * Positions and size are kept apart from the offsets above; nothing in this class keeps them
     * in step.
     */
    public int CollideX; // 碰撞点 X坐标位置
    public int CollideY; // 碰撞点 Y坐标位置
    public int CollideWidth; // 碰撞区域 宽度
    public int CollideHeight; // 碰撞区域 高度
}//end class CollideRegion
