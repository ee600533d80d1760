/*
 * Holds a filter key and its URL parameter string, both set once in the constructor and only read
 * afterwards.
 */
package at.cyvovio.cev.model.media;

public class CEVVideoFilterItem
{
	private String key;
	private String urlParameter;
	
	public CEVVideoFilterItem(String key, String urlParameter)
	{
		this.key = key;
		this.urlParameter = urlParameter;
	}
	
	public String getKey()
	{
		return this.key;
	}
	
	public String getUrlParameter()
	{
		return this.urlParameter;
	}
}
