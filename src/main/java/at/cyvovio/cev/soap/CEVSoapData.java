/*
 * Builds a SOAP request for a method name and a map of parameters, all in the constructor. It
 * fills two maps: HTTP headers (content type, an optional content length and the SOAPAction) and
 * extras that hold the XML envelope as "body" together with its content type. The envelope carries
 * an authentication header and a method element that wraps one child element per parameter,
 * followed by a fixed IOLogin element.
 */
package at.cyvovio.cev.soap;

import java.util.HashMap;
import java.util.Map;

public class CEVSoapData {
	
	private static final String SOAP_KEY = "YOUR_SOAP_KEY";
	private static final String SOAP_USER = "YOUR_SOAP_USER";
	private static final String SOAP_PASSWORD = "YOUR_SOAP_PASSWORD";
	
	/**
	 * Both maps are filled once in the constructor and are returned as they are by their getters.
	 */
	private Map<String, String> soapHeaders = new HashMap<String, String>();
	private Map<String, String> soapExtras = new HashMap<String, String>();
	
	public CEVSoapData(String wsmethod, Map<String, String> paramsMap) {
		this(wsmethod, paramsMap, null);
	}
	
	public CEVSoapData(String wsMethod, Map<String, String> paramsMap, String contentLength) {
		
		soapHeaders.put("Content-Type", "text/xml; charset=utf-8");
		
		// When this is null, no Content-Length header is set. The value is used as given and is
		// not computed from the body.
		if(contentLength != null) {
			soapHeaders.put("Content-Length", contentLength);
		}
		
		// The SOAPAction is the service namespace followed by the method name, the same namespace
		// used for the body element in buildSoapXML.
		soapHeaders.put("SOAPAction", "http://VOLLEYBALL/WS_MobileApp/" + wsMethod);
		
		soapExtras.put("body", buildSoapXML(wsMethod, paramsMap));
		soapExtras.put("contentType", "text/xml; charset=utf-8");
		
	}
	
	/**
	 * @Implel build soapXML
	 */
	private String buildSoapXML(String wsMethod, Map<String, String> paramsMap) {
		
		String soapXML = "";
		
		// wsMethod is inserted unescaped as the element name, and the parameter elements come
		// before the fixed IOLogin element inside it.
		soapXML += "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationSoapHeader xmlns=\"http://VOLLEYBALL/WS_MobileApp/\"><Username>" + SOAP_USER + "</Username><Password>" + SOAP_PASSWORD + "</Password><Key>" + SOAP_KEY + "</Key></AuthenticationSoapHeader></soap:Header><soap:Body><" + wsMethod + " xmlns=\"http://VOLLEYBALL/WS_MobileApp/\">" + evaluateSoapBodyParams(paramsMap) + "<IOLogin><Result>false</Result><Info>info</Info></IOLogin></" + wsMethod + "></soap:Body></soap:Envelope>";
		
		return soapXML;
	}
	
	/**
	 * @Implel build params for soap
	 */
	private String evaluateSoapBodyParams(Map<String, String> paramsMap) {
		
		// A null map adds no parameter elements, so the method element holds only the IOLogin
		// element.
		if(paramsMap == null) return "";
		
		StringBuilder builder = new StringBuilder();
		
		// Elements appear in the iteration order of the map passed in. Keys are written unescaped
		// as tag names, while values go through escapeXml. A null value makes StringBuilder append
		// the text null between the tags.
		for(String key: paramsMap.keySet()) {
			
			builder.append("<");
			builder.append(key);
			builder.append(">");
			builder.append(escapeXml(paramsMap.get(key)));
			builder.append("</");
			builder.append(key);
			builder.append(">");
						
		}
		
		return builder.toString();
	}
	
	/**
	 * escapes a param value so it can't alter the xml structure; null stays null
	 */
	private String escapeXml(String value) {
		if(value == null) return null;
		// "&" is replaced first so entities added by the later replacements are not escaped again:
		// "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * @Implel return the soap headers
	 */
	public Map<String, String> getSoapHeaders(){
		return this.soapHeaders;
	}
	
	/**
	 * @Implel return the soap extras
	 */
	public Map<String, String> getSoapExtras() {
		return this.soapExtras;
	}

}
