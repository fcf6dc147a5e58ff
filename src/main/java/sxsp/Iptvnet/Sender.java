/*
 * Network user that forwards each message it receives to the owning IptvLink's OnUserMsg for
 * dispatch.
 */
package sxsp.Iptvnet;

import basenet.base_ftnetdata;
import basenet.base_ftnetuser;
import basenet.base_link;

class Sender extends base_ftnetuser
{
    public Sender(int nNetID_, base_link pLink_)
    {
        super(nNetID_, pLink_);
    }
    
    @Override
    protected void OnUserMsg(int nFuncID_, base_ftnetdata pAgv_)
    {
        ((IptvLink)m_pLinkRespond).OnUserMsg(nFuncID_, pAgv_);
    }
}
