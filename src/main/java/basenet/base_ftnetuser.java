/*
 * Registers a networked object under its id in a base_link's map, so the link routes that id's
 * messages to OnUserMsg. Send tags outgoing messages with the id, and DestroyUser unregisters the
 * object.
 */
package basenet;

public class base_ftnetuser {
	public int m_nNetID;

	public base_ftnetuser(int nNetID, final base_link pLink) {
		m_pLinkRespond = pLink;
		m_nNetID = nNetID;
		m_pLinkRespond.m_szNetPlayer.put(nNetID, this);
	}

	protected void DestroyUser() {
		m_pLinkRespond.m_szNetPlayer.remove(m_nNetID);
		m_pLinkRespond = null;
	}

	protected void OnUserMsg(int nFuncID, base_ftnetdata pAgv) {

	}

	public void Send(int nFuncID, base_ftnetdata pAgv) {
		m_pLinkRespond.Send(m_nNetID, nFuncID, pAgv);
	}

	public base_link m_pLinkRespond;

}
