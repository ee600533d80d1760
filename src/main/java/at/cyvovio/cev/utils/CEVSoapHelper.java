/*
 * Prepares content parsing requests for SOAP calls. Each request's extras hold a config section
 * and a bodyParams template; the template is filled with caller values, and CEVSoapData turns the
 * function name, body and content length into request headers plus parsing extras. The list method
 * applies the single-request step to each element in order.
 */
package at.cyvovio.cev.utils;

import at.cyvovio.cev.soap.CEVSoapData;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CEVSoapHelper {

    public static void addSoapDataToParsingRequest(LaolaContentParsingRequest request, Map<String, String> dynamicParameters) {
        Map<String, Map<String, String>> extras = request.getExtras();
        // Requests without extras or without a config section are left untouched, so they get no
        // SOAP headers.
        if (extras == null) {
            return;
        }
        Map<String, String> config = extras.get("config");
        Map<String, String> bodyParams = extras.get("bodyParams");
        if (config == null) {
            return;
        }
        if (bodyParams != null && dynamicParameters != null) {
            Set<String> keySet = dynamicParameters.keySet();
            for (String key : keySet) {
                // Only keys already in the template are overwritten, so dynamic parameters cannot
                // add body fields; e.g. template {id=?} with {id=7, lang=en} becomes {id=7}.
                if (bodyParams.containsKey(key)) {
                    bodyParams.put(key, dynamicParameters.get(key));
                }
            }
        }
        // bodyParams may still be null here and is passed on as is.
        CEVSoapData soapData = new CEVSoapData(config.get("functionName"), bodyParams, config.get("contentLength"));
        request.setHeaders(soapData.getSoapHeaders());
        Map<String, String> parsingExtras = extras.get("parsingExtras");
        if (parsingExtras == null) {
            parsingExtras = new HashMap<>();
        }
        // Dynamic parameters are copied after the SOAP extras, so they replace any key of the same
        // name.
        parsingExtras.putAll(soapData.getSoapExtras());
        if (dynamicParameters != null) {
            parsingExtras.putAll(dynamicParameters);
        }
        // Written back because a new map may have been created above.
        extras.put("parsingExtras", parsingExtras);
        request.setExtras(extras);
    }

    public static void addSoapDataToParsingRequests(List<LaolaContentParsingRequest> requests, Map<String, String> dynamicParameters) {
        if (requests == null || requests.size() < 0) {
            return;
        }
        for (int counter = 0; counter < requests.size(); ++counter) {
            addSoapDataToParsingRequest(requests.get(counter), dynamicParameters);
        }
    }
}
