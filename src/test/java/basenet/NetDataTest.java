package basenet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetDataTest {

	@Test
	public void nonAsciiTextSurvivesARoundTrip() {
		base_ftnetdata sent = new base_ftnetdata();
		sent.AddString("买道具3");
		sent.AddInt(10000);
		sent.AddString("skill");

		// A frame is a 12-byte header (size, net id, function id) followed by the data.
		int size = 8 + sent.LengthOfBuffer();
		byte[] frame = new byte[4 + size];
		System.arraycopy(sent.m_pBuff, 0, frame, 12, sent.LengthOfBuffer());
		base_ftnetdata received = new base_ftnetdata(frame, size, 0);

		assertEquals("买道具3", received.GetString(0));
		assertEquals(10000, received.GetInt(1));
		assertEquals("skill", received.GetString(2));
	}
}
