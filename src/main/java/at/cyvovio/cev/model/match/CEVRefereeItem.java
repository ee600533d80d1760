package at.cyvovio.cev.model.match;

/**
 * Pairs a referee's name with the URL of his flag image, both kept exactly as passed in (either
 * may be null when the match names no such referee).
 */
public class CEVRefereeItem
{
	private String name;
	private String flag;
	
	public CEVRefereeItem(String name, String flag)
	{
		this.name = name;
		this.flag = flag;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getFlag()
	{
		return this.flag;
	}
}
