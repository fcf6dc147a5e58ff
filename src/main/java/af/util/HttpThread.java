/*
 * Downloads one URL's body into memory on a background thread and exposes its progress and outcome
 * through polled getters. startHttpThread resets the shared fields, marks the state as loading and
 * starts a worker that fills data, totalLen and loadedLen. The worker publishes its final success
 * or fail state and then clears httpThread, after which a new download can start. Callers poll
 * IsComplete, IsSucceed or getProgress, or block in loadData, and then read getResult.
 * setImmediatelyRelease makes the worker stop reading early, and clearData resets the result only
 * when no worker is alive.
 */
package af.util;

import af.platform.AFAPP;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpThread {
	/**
	 * State codes stored in httpState; its initial -1 means no download has started, which
	 * IsComplete treats as complete.
	 */
	public static final byte HTTP_LOADING = 0;
	public static final byte HTTP_SUCCESS = 1;
	public static final byte HTTP_FAIL = 2;
	private String url = null;
	private byte[] data = null;
	private Thread httpThread = null;
	/**
	 * Volatile so polling threads see the worker's final write; because data is assigned before
	 * it, a reader that sees HTTP_SUCCESS also sees the bytes.
	 */
	private volatile byte httpState = -1;
	
	/**
	 * Taken from the response's content length, so it is zero or negative when the server gives
	 * none; startHttpThread does not reset it.
	 */
	private int totalLen = 0;//这次获取数据的总长度
	private int loadedLen = 0;//已经获取到的数据长度
	/**
	 * Written by the caller's thread and read inside the worker's read loops; nothing here sets it
	 * back to false.
	 */
	private boolean immediatelyRelease = false;           

	/**
	 * Refuses while a worker is running; loadedLen and totalLen keep their last values.
	 */
	public void clearData() {
		if(httpThread != null && httpThread.isAlive()) {
			MiscUtil.println("error,thread is alive!");
		} else {
			httpThread = null;
			data = null;
			httpState = -1;
		}
	}
	
	public byte[] getResult() {
		return data;
	}
	
	public boolean IsComplete() {
		return httpState != HTTP_LOADING;
	}

	public boolean IsSucceed() {
		return httpState == HTTP_SUCCESS;
	}
	
	public boolean isKnowTotalLength() {
		return totalLen>0 && loadedLen>0;
	}
	
	/**
	 * Example: loadedLen 512 and totalLen 2048 give 51200/2048 = 25; with an unknown length it
	 * reports 0 until success, then jumps to 100.
	 */
	public int getProgress() {
		return IsSucceed() ? 100 : (isKnowTotalLength() ? loadedLen*100/totalLen : 0);
	}
	
	public void setImmediatelyRelease() {
		immediatelyRelease = true;
	}
	
	/**
	 * Does nothing while httpThread is set, so a second call during a download is ignored.
	 */
	public void startHttpThread(String urlT){
		if(null == httpThread) {
			httpState = HTTP_LOADING;
			data = null;
			url = urlT;		
			loadedLen = 0;
			
			httpThread=new Thread(new Runnable(){            
	            public void run() {
	            	byte tempHttpState = HTTP_FAIL;
	            	// The body runs at most once, and not at all if the release flag is already
	            	// set, which leaves tempHttpState at HTTP_FAIL.
	            	for(int i=0; i<1 && !immediatelyRelease; i++) {
		            	try {
		            		// Copies HTTP_LOADING, so only an exception marks failure before the
		            		// data check below.
		            		tempHttpState = httpState;
			            	HttpClient  httpCon = null;	
			            	InputStream is = null;
			                try{         
			                	httpCon = new DefaultHttpClient();   
			                    HttpGet request = new HttpGet();   
			                    request.setURI(new URI(url));
			                    HttpResponse response = httpCon.execute(request);   
			                    // getContentLength returns a negative value when the length is
			                    // unknown, which selects the read-to-end branch.
			                    int len = (int)response.getEntity().getContentLength();
			                    is = response.getEntity().getContent();
			                    totalLen = len;
			                    if(len<=0){
			                    	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();      			    
									byte[] dataT=new byte[1024];
									int dataRead;
									while((dataRead = is.read(dataT)) != -1 && !immediatelyRelease) {
										byteOut.write(dataT, 0, dataRead);
										loadedLen += dataRead;
									}
									// A released read keeps data null, so the outcome becomes a
									// failure.
									if(!immediatelyRelease) {
										data = byteOut.toByteArray();
									}
			                    } else {                  	
			                    	int bytesread = 0,current = 0;      
									ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
									byte[] dataT = new byte[1024];
									// Each read asks for no more than the bytes left, e.g. len
									// 2500 reads 1024, 1024, then 452.
									while(bytesread!=len && !immediatelyRelease
											&& (current = is.read(dataT, 0, Math.min(dataT.length, len-bytesread))) != -1){
										byteOut.write(dataT, 0, current);
										bytesread += current;
										loadedLen = bytesread;
									}									
									// A stream that ends early or a release leaves loadedLen short
									// of len, so data stays null and the download fails.
									if(loadedLen==len) {
										data = byteOut.toByteArray();
									}
			                    }
			                }catch (Exception e) {
								System.out.println("NET error in connection "+url+" ["+e+"]");
								e.printStackTrace();
								tempHttpState = HTTP_FAIL;
							}
							finally{
								try {
									if(is != null){
										is.close(); 
										is = null;
									}
								} catch (Exception e) { }
							}
							
			                // Success depends only on data having been set.
			                if(tempHttpState==HTTP_FAIL || data==null){                	
			                	tempHttpState = HTTP_FAIL;
			                } else{  
			                	tempHttpState = HTTP_SUCCESS;
			                	break;
			                }
		            	} catch (Exception e) {
							tempHttpState = HTTP_FAIL;
						}
	            	}
	            	
	            	// The state is published before httpThread is cleared, so a start request
	            	// arriving between these two lines is still ignored.
	            	httpState = tempHttpState;
	            	httpThread = null;
	            }
	        });
			httpThread.start();
		}
	}
	
	/**
	 * Blocks the caller, polling every 10 ms; if a download is already running, the start is
	 * ignored and this waits for that download.
	 */
	public void loadData(String url) {
		startHttpThread(url);
		while(httpState == HTTP_LOADING) {
			try {
				Thread.sleep(10);
			} catch(Exception e) {}
		}
	}

	public int getLoadedLen() {
		return loadedLen;
	}
	
	public byte getHttpState() {
		return httpState;
	}
	
	/**
	 * Returns false when there is no active network; otherwise it needs the network to be
	 * available and a GET to httpUrl to answer with status 200.
	 */
	public static boolean checkNetWorkStatus(String httpUrl){          
		boolean netSataus = false;    
		try{
			ConnectivityManager connManager = (ConnectivityManager) AFAPP.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);               
			// The result is discarded; each later use queries the manager again.
			connManager.getActiveNetworkInfo();
			//如果没有网络连接，activeNetInfo则为null
			if (connManager.getActiveNetworkInfo() != null){      
				netSataus = connManager.getActiveNetworkInfo().isAvailable();                       //所有这里直接判断是否有网；
				if(netSataus){
					HttpGet httpRequest=new HttpGet(httpUrl);              
				    HttpClient httpclient=new DefaultHttpClient();    

				    HttpResponse httpResponse=null;    
				    try{    
				    httpResponse=httpclient.execute(httpRequest);    
				    }catch(ClientProtocolException e){    
						e.printStackTrace();    
				    }catch(IOException e){    
						e.printStackTrace();    
				    }    
											
					// Releases the client's connections whether or not the request succeeded.
					httpclient.getConnectionManager().shutdown();
					if(httpResponse != null && httpResponse.getStatusLine().getStatusCode()==200) {
						netSataus = true;                        
					}else{                                
						netSataus = false;                        
					}	    
				}
			}else{
				return false;
			}                     
		}catch(Exception e){       
			e.printStackTrace();       
		}
	    return netSataus;
	}   
}
