/*
 * Manages the connection to the game server and owns the threadLocker and netLinker used by every
 * IKGamerProfile request. ConnectToGameCenter starts the link and marks the status as connecting;
 * Update then polls the locker each frame and moves the status to connected or failed. Two status
 * fields are kept in step: the inherited connectGameCenterStatus and IConnectGameCenterStatus,
 * with 0 meaning no connection, 1 connecting, 2 connected and 3 failed. Debug mode skips the
 * network and goes straight to 2.
 */
package sxsp;

import af.d2.KGameEviroment;
import af.d2.sp.KGamerProfile;
import af.d2.sp.KSceneGameCenter;

import sxsp.Iptvnet.IptvLink;

//----------------------------------------------------------------------------------------------------
//	遊戲伺服器場景類,繼承於KSceneGameCenter.
//----------------------------------------------------------------------------------------------------
public class IKSceneGameCenter extends KSceneGameCenter
{
   
    public SxspTimeLocker	threadLocker = new SxspTimeLocker(10000);   //通訊線程鎖物件
    
    public IptvLink	netLinker = null;	//遊戲伺服器連接物件
    
    public byte IConnectGameCenterStatus=0;
    
    protected KGamerProfile AllocKGamerProfile() {return new IKGamerProfile(this);}

    @Override
    protected final void ConnectToGameCenter()
    {        
        if ( !KGameEviroment.IsEviromentDebug ) 
        {       	
	        connectGameCenterStatus=1;  //线程连接中          
	        IConnectGameCenterStatus =1;         
	        gamerProfile=AllocKGamerProfile();
	        
	        netLinker = new IptvLink(
	        		KGameEviroment.gameEviroment().GameCenterServerIp(), 
	        		KGameEviroment.gameEviroment().GameCenterServerPort(), 
	        		this);
	        //launch the thread for connecting
	        netLinker.Link();
	        
	        //block other thread and wait until the new thread is completed it's process.
	        threadLocker.SetBlock();
        }
        else
        {
            gamerProfile=AllocKGamerProfile();
 	        connectGameCenterStatus=2;
        }
    }
    
    @Override
    protected final void DisconnectFromGameCenter()
    {
        // Dropping netLinker makes GameLog do nothing until the next connect.
        connectGameCenterStatus=0;  //no connect
        IConnectGameCenterStatus=0;
        if (netLinker!=null) { netLinker=null; }
    }
    
    //load game data from game server
    //return true if the loading is complete
    @Override
    protected boolean LoadGamerProfileFromGameCenter()
    {
        // Profile data can be loaded only once the status is 2.
        if ( connectGameCenterStatus!=2 ) return false;
        return ((IKGamerProfile)gamerProfile).Initialization();
    }
    
    public void GameLog(int type, String log, int data)
    {
        if(netLinker!=null) netLinker.GameLog(type, log, data);
    }
    
    @Override
    public void Update()
    {
        if ( !KGameEviroment.IsEviromentDebug ) 
        {
 	        if ( connectGameCenterStatus == 2 )      //已連上遊戲中心伺服器
	        {
		        // Status 2 holds only while IConnectGameCenterStatus also says 2. If it changes,
		        // its value is copied over and error 3 is shown.
		        if ( IConnectGameCenterStatus !=2 ) {
			        connectGameCenterStatus=IConnectGameCenterStatus;
			        KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
		        }
	        }
	        else if ( connectGameCenterStatus == 1 )	 //線程連接中
			{
                // An IsBlock value of 0 means the connect is still pending, and 2 means it timed
                // out, which sets status 3. Any other value means it finished, and BoolValue
                // decides between 2 and 3.
                if ( threadLocker.IsBlock()==0 ) { }
                else if ( threadLocker.IsBlock()==2 )    //線程連接超時
                {
                    connectGameCenterStatus=3;
                    IConnectGameCenterStatus=3;
                }
                else
                {
                    if ( threadLocker.BoolValue )          //連接遊戲中心成功
                    {
                        connectGameCenterStatus=2;
                        IConnectGameCenterStatus=2;
                    }
                    else                                //連接遊戲中心失敗
                    {
                        connectGameCenterStatus=3;
                        IConnectGameCenterStatus=3;
                    }
                }
			}
        }
         // The base update runs every frame, in debug mode too.
         super.Update();
    }
}
