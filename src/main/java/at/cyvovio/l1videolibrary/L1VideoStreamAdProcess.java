/*
 * Turns an ordered queue of media, ad and overlay configurations into playable results inside
 * doInBackground. Callers fill the queue through the add methods, which tag most entries as prime
 * or fallback. doInBackground walks the queue in order and dispatches each entry by its runtime
 * type to a private processor. It keeps only the results that succeeded. For Akamai entries,
 * _processAkamai either signs a request URL locally or fetches one from a stream-access service,
 * and processUnasUrl then downloads and parses an XML token to build the final stream URL. The
 * exception of the last processed entry is copied into the inherited exception state.
 */
package at.cyvovio.l1videolibrary;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import at.cyvovio.l1videolibrary.config.L1FreewheelConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoAbstractConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoAdverserveConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoAkamaiConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoMP3AudioConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoMP4Configuration;
import at.cyvovio.l1videolibrary.config.L1VideoOverlayConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoVastConfiguration;
import at.cyvovio.l1videolibrary.exceptions.L1ExterritoralContentUsageException;
import at.cyvovio.l1videolibrary.exceptions.L1StreamAccessException;
import at.cyvovio.l1videolibrary.exceptions.L1VideoBlockedException;
import at.cyvovio.l1videolibrary.exceptions.L1VideoRestrictedException;
import at.cyvovio.l1videolibrary.result.L1FreeWheelProcessResult;
import at.cyvovio.l1videolibrary.result.L1VastProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoAdverserveProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoAkamaiProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoMP3ProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoMP4ProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoOverlayProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.utils.L1VideoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class L1VideoStreamAdProcess extends L1VideoStreamProcess {

	public static final String TAG = "L1VideoStreamAdProcess";

	/**
	 * Processed strictly in list order, and the order matters: a fallback runs only when the entry
	 * processed just before it failed.
	 */
	private LinkedList<L1VideoConfiguration> config = new LinkedList<>();
	/**
	 * When true, adverserve entries get _processAdTech's semicolon-keyed URL with no existence
	 * check, instead of _processAdverserve's path-style URL; only the two-argument constructor
	 * sets it.
	 */
	private boolean useAdTech = false;
	/**
	 * Gates the logging of built request URLs, which can contain auth hashes and user ids.
	 */
	private boolean showLogs = false;

	public L1VideoStreamAdProcess(Context context)
	{
		super(context);
	}

	public L1VideoStreamAdProcess(Context context, boolean useAdTech) {
		super(context);
		this.useAdTech = useAdTech;
	}

	/**
	 * failedCount counts consecutive failures and resets to zero on every success; skipped
	 * fallbacks leave it unchanged. Example queue [prime A fails, fallback B succeeds, fallback
	 * C]: A sets failedCount to 1, so B runs; B resets it to 0, so C is skipped. Failed results
	 * are never added to the returned list.
	 */
	@Override
	protected List<L1VideoProcessResult> doInBackground(Object... params)
	{
		ArrayList<L1VideoProcessResult> retList = new ArrayList<>();
		// Stays true only while every successful result is an overlay, adverserve or VAST result.
		// Any other successful type, including MP4, MP3, Akamai, FreeWheel and resolveYourself
		// results, turns it false.
		boolean hasOnlyAds = true;
		int failedCount = 0;

		for (int i = 0; i < this.config.size(); i++)
		{
			L1VideoConfiguration item = this.config.get(i);

			// A fallback is skipped when the previous processed entry succeeded, and also when it
			// is the first entry, because failedCount starts at 0.
			if (item.getStateType() == L1VideoConfiguration.AdStateType.TYPE_FALLBACK && failedCount == 0) {
				Log.d(getClass().getName(), "skipping stream config... fallback where no fallback is required.");
			} else {
				L1VideoProcessResult result = null;
				// The first matching instanceof branch wins, so a configuration type that matched
				// two branches would be handled by the earlier one.
				if (item instanceof L1VideoAdverserveConfiguration) {
					if (this.useAdTech) {
						result = _processAdTech((L1VideoAdverserveConfiguration) item);
					} else {
						result = _processAdverserve((L1VideoAdverserveConfiguration) item);
					}
				} else if (item instanceof L1VideoAkamaiConfiguration) {
					result = _processAkamai((L1VideoAkamaiConfiguration) item);
				} else if (item instanceof L1VideoAbstractConfiguration) {
					result = ((L1VideoAbstractConfiguration) item).resolveYourself();
				} else if (item instanceof L1VideoOverlayConfiguration) {
					result = _processOverlay((L1VideoOverlayConfiguration) item);
				} else if (item instanceof L1VideoMP4Configuration) {
					result = _processMP4((L1VideoMP4Configuration) item);
				} else if (item instanceof L1VideoMP3AudioConfiguration) {
					result = _processMP3((L1VideoMP3AudioConfiguration) item);
				}else if (item instanceof L1VideoVastConfiguration){
					result = _processVast((L1VideoVastConfiguration) item);
				}else if (item instanceof L1FreewheelConfiguration)
				{
					result = _processFreeWheel((L1FreewheelConfiguration) item);
				}

				// the exception of the latest result is always taken over, also when it is null
				this.setException(result.getException());

				if (result.getException() != null) {
					failedCount++;
				} else {
					failedCount = 0;
					hasOnlyAds = hasOnlyAds && (result instanceof L1VideoOverlayProcessResult || result instanceof L1VideoAdverserveProcessResult || result instanceof L1VastProcessResult);
					// The configuration's canControl overrides any value set by the processor,
					// including the true that processUnasUrl sets for Akamai streams.
					result.setCanControl(item.canControl());
					retList.add(result);
					Log.d(getClass().getName(), "adding item to queue");
				}
			}
		}

		// Also true for an empty queue or a queue where every entry failed. In all these cases an
		// empty list is returned, even if some ads succeeded.
		if (hasOnlyAds) // list should not contain ads only
		{
			retList.clear();
		}

		return retList;
	}

	/**
	 * The [BITRATE] placeholder in the base URL is replaced by the configured bitrate; for
	 * example, with bitrate 800 "ad_[BITRATE].mp4" becomes "ad_800.mp4".
	 */
	private L1VastProcessResult _processVast(L1VideoVastConfiguration item) {
		L1VastProcessResult result = new L1VastProcessResult();

		if (item.getBaseUrl() == null) {
			result.setException(new Exception("vast video url is null!"+item.getBaseUrl()));
			return result;
		}

		String videoPath = item.getBaseUrl().replace("[BITRATE]",String.valueOf(item.getBitrate()));

		// The URL is validated first, so the existence check, which can go over the network, only
		// runs on well-formed URLs.
		if (URLUtil.isValidUrl(videoPath) && L1VideoUtils.fileExists(videoPath, false)) {
			result.setMediaUrl(videoPath);
			result.setPlayFor(item.getPlayFor());
			result.setPlayTime(item.getPlayTime());
			result.setTitle(item.getTitle() == null?"":item.getTitle());
		}else {
			result.setException(new Exception("could not find vast video or it is not a valid file... " + videoPath));
		}

		return result;
	}

	/**
	 * Copies the FreeWheel settings without any check and never sets an exception, so
	 * doInBackground always treats this entry as a success.
	 */
	private L1FreeWheelProcessResult _processFreeWheel(L1FreewheelConfiguration item)
	{
		L1FreeWheelProcessResult result = new L1FreeWheelProcessResult();
		result.setFwAdsURL(item.getFwAdsURL());
		result.setFwNetworkId(item.getFwNetworkId());
		result.setFwProfile(item.getFwProfile());
		result.setFwSiteSectionId(item.getFwSiteSectionId());
		result.setFwVideoAssetId(item.getFwVideoAssetId());
		result.setType(item.getFwType());
		result.setFwPreSlotId(item.getFwPreSlotId());
		result.setFwPreSlotType(item.getFwPreSlotType());
		result.setFwPostSlotId(item.getFwPostSlotId());
		result.setFwPostSlotType(item.getFwPostSlotType());

		return result;
	}

	/**
	 * Play time is always PLAY_MAIN, whatever the configuration says. A null title becomes an
	 * empty string, while the other fields are copied as they are.
	 */
	private L1VideoProcessResult _processMP4(L1VideoMP4Configuration item)
	{
		L1VideoMP4ProcessResult result = new L1VideoMP4ProcessResult();

		if (item.getMp4Url() != null && L1VideoUtils.fileExists(item.getMp4Url()))
		{
			result.setMediaUrl(item.getMp4Url());
			result.setTeaserImgUrl(item.getTeaserImgUrl());
			result.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MAIN);
			result.setTitle(item.getTitle()==null?"":item.getTitle());
			result.setSubTitle(item.getSubTitle());
			result.setPlayFor(item.getPlayFor());
			result.setShowTitleInPlayer(item.isShowTitleInPlayer());
			result.setShareMessage(item.getShareMessage());
			result.setShareUrl(item.getShareUrl());
		}
		else
		{
			result.setException(new Exception("could not find video or is not a valid file... " + item.getMp4Url()));
		}

		return result;
	}

	/**
	 * Succeeds only when the MP3 URL is non-null and the existence check passes. The title is
	 * always blank.
	 */
	private L1VideoProcessResult _processMP3(L1VideoMP3AudioConfiguration item) {
		L1VideoMP3ProcessResult result = new L1VideoMP3ProcessResult();

		if (item.getMp3url() != null && L1VideoUtils.fileExists(item.getMp3url(), false))
		{
			result.setMediaUrl(item.getMp3url());
			result.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MAIN);
			result.setTitle("");
			result.setPlayFor(item.getPlayFor());
		}
		else
		{
			result.setException(new Exception("could not find video or is not a valid file... " + item.getMp3url()));
		}

		return result;
	}

	/**
	 * Performs no checks and never fails. Overlays are always scheduled as PLAY_MID, and their
	 * timing comes from the start time, show time and repeat flag.
	 */
	private L1VideoOverlayProcessResult _processOverlay(L1VideoOverlayConfiguration item)
	{
		L1VideoOverlayProcessResult result = new L1VideoOverlayProcessResult();
		result.setShowTime(item.getShowTime());
		result.setStartTime(item.getStartTime());
		result.setRepeat(item.isRepeat());
		result.setAdLayoutId(item.getAdLayoutId());
		result.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MID);
		result.setPlayFor(item.getPlayFor());

		result.setTitle("");

		return result;
	}

	/**
	 * Appends the key=value pairs directly to the base URL with no separator, so the base must
	 * already end with a suitable delimiter. Example: base "B", identifier "app", position "pre"
	 * and clock value 123 give "Bkvdevice=app;kvposition=pre;misc=123;cors=yes". The misc value is
	 * the current epoch milliseconds, which makes each request URL differ. No existence check is
	 * made.
	 */
	private L1VideoProcessResult _processAdTech(L1VideoAdverserveConfiguration item)
	{
		L1VideoAdverserveProcessResult result = new L1VideoAdverserveProcessResult();

		if (item.getAdBaseUrl() == null)
		{
			result.setException(new Exception("no adverserve base url provided"));
			return result;
		}
		if (item.getAdAppIdentifier() == null)
		{
			result.setException(new Exception("no adverserve app identifier provided"));
			return result;
		}
		if (item.getAdPosition() == null)
		{
			result.setException(new Exception("no adverserve ad position provided"));
			return result;
		}

		String mediaUrl = item.getAdBaseUrl();
		mediaUrl += "kvdevice=" + item.getAdAppIdentifier() + ";";
		mediaUrl += "kvposition=" + item.getAdPosition() + ";";
		mediaUrl += "misc=" + new Date().getTime() + ";";
		mediaUrl += "cors=yes";

		if (showLogs) {
			Log.i(getClass().getName(), "process AdTech final url: " + mediaUrl);
		}

		result.setLink_url(mediaUrl);
		result.setMediaUrl(mediaUrl);
		result.setRepeat(item.isRepeat());
		result.setStartTime(item.getStartTime());
		result.setPlayTime(item.getPlayTime());
		result.setTitle("");
		result.setPlayFor(item.getPlayFor());

		return result;
	}

	private L1VideoProcessResult _processAdverserve(L1VideoAdverserveConfiguration item)
	{
		L1VideoAdverserveProcessResult result = new L1VideoAdverserveProcessResult();

		if (item.getAdBaseUrl() == null)
		{
			result.setException(new Exception("no adverserve base url provided"));
			return result;
		}
		if (item.getAdAppIdentifier() == null)
		{
			result.setException(new Exception("no adverserve app identifier provided"));
			return result;
		}
		if (item.getAdPosition() == null)
		{
			result.setException(new Exception("no adverserve ad position provided"));
			return result;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(item.getAdBaseUrl());
		if (!sb.toString().endsWith("/"))
			sb.append("/");

		sb.append(item.getAdAppIdentifier());
		if (item.getCommercial() != null && item.getCommercial().trim().length() > 0)
		{
			if (!sb.toString().endsWith("/"))
			{
				sb.append("/");
			}

			sb.append(item.getCommercial().trim());
		}

		if (!sb.toString().endsWith("/"))
		{
			sb.append("/");
		}

		sb.append("1");
		sb.append(L1VideoUtils.generateRandomNumbers(6));
		sb.append("@");

		if (item.getAdPosition() != null && item.getAdPosition().trim().length() > 0)
		{
			sb.append(item.getAdPosition());
		}
		else
		{
			sb.append("Video1");
		}

		String videoPath = sb.toString();

		// Success needs both a well-formed URL and a positive existence check; otherwise the entry
		// fails.
		if (URLUtil.isValidUrl(videoPath) && L1VideoUtils.fileExists(videoPath, false))
		{
			result.setLink_url(videoPath);
			result.setMediaUrl(videoPath);
			result.setRepeat(item.isRepeat());
			result.setStartTime(item.getStartTime());
			result.setPlayTime(item.getPlayTime());
			result.setTitle("");
			result.setPlayFor(item.getPlayFor());
		}
		else
		{
			result.setException(new Exception("the media_url does not exist or isn't a valid url"));
		}

		return result;
	}

	/**
	 * An empty URL means no stream URL was obtained. An exception already stored by the
	 * stream-access step is kept in that case, so the more specific cause is reported. The
	 * connection is disconnected on every path after it was opened.
	 */
	private L1VideoAkamaiProcessResult processUnasUrl(L1VideoAkamaiConfiguration item, L1VideoAkamaiProcessResult result, String unasURLString ){
		if (unasURLString.length() <= 0) {
			if (result.getException() == null) {
				result.setException(new L1StreamAccessException("No stream access URL was received"));
			}
			return result;
		}
		HttpURLConnection conn;
		try {
			conn = this.fetchUrlConnection(unasURLString);
		} catch (IOException e) {
			result.setException(e);
			return result;
		}

		if (conn == null) {
			result.setException(new Exception("Response received is null"));
			return result;
		}

		XmlPullParser xmlParser = this.obtainInitializedParser(conn);

		if (xmlParser == null) {
			result.setException(new Exception("Could not initialize parser for response"));
			conn.disconnect();
			return result;
		}

		// Passing null means the parser returns null when no token element is read.
		UNASXMLResponse urlObject = _parseXMLResponse(xmlParser, null);

		if (urlObject == null) {
			result.setException(new Exception("Could not parse the data"));
			conn.disconnect();
			return  result;
		}

		// a status other than 0 reports a blocked or restricted stream
		if (urlObject.status == 0) {

			// Example: url "U", auth "A", bandwidth 800, a live stream with DVR on and DVR time
			// 3600, and start 0 give "U?hdnea=A&b=800&dw=3600&start=0". The backup URL is the same
			// with "&bkup=off" added.
			String mediaURL = urlObject.url + "?hdnea=" + urlObject.auth;

			if (item.getInputBandwidth() != null) {
				mediaURL += "&b=" + item.getInputBandwidth().toString();
			}

			if (item.isUseDVR() && item.getStreamType() == L1VideoAkamaiConfiguration.StreamType.TYPE_STREAM) {
				mediaURL += "&dw=" + item.getDVRTime();
			}

			// A start time of 0 is still sent; only negative values leave the parameter out.
			if (item.getStartTime() >= 0) {
				mediaURL += "&start=" + item.getStartTime();
			}

			String backupURL = mediaURL + "&bkup=off";

			result.setIsLivestream(item.getStreamType() == L1VideoAkamaiConfiguration.StreamType.TYPE_STREAM);
			result.setMediaUrl(mediaURL);
			result.setMediaUrlBackup(backupURL);
			result.setCanControl(true);
		} else {
			// Statuses -4 and -2 become blocked exceptions, and -3 and -1 become restricted ones.
			// Any other non-zero status sets no exception and no media URL, so doInBackground
			// counts the entry as a success.
			switch (urlObject.status) {
				case -4:
					result.setException(new L1VideoBlockedException(urlObject.status, urlObject.statustext, urlObject.comment));
					break;
				case -3:
					result.setException(new L1VideoRestrictedException(urlObject.status, urlObject.statustext, urlObject.comment));
					break;
				case -2:
					result.setException(new L1VideoBlockedException(urlObject.status, urlObject.statustext, urlObject.comment));
					break;
				case -1:
					result.setException(new L1VideoRestrictedException(urlObject.status, urlObject.statustext, urlObject.comment));
					break;
				default:
					break;
			}
		}

		conn.disconnect();
		return result;
	}

	/**
	 * The metadata is filled in first, so it is present even when URL resolution fails. There are
	 * two ways to get the UNAS URL: it is signed locally when no stream-access URL is configured,
	 * and otherwise it is fetched from the stream-access service.
	 */
	private L1VideoProcessResult _processAkamai(L1VideoAkamaiConfiguration item)
	{
		L1VideoAkamaiProcessResult result = new L1VideoAkamaiProcessResult();

		result.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MAIN);
		result.setTitle(item.getTitle()==null?"":item.getTitle());
		result.setSubTitle(item.getSubTitle());
		result.setPlayFor(item.getPlayFor());
		result.setShowTitleInPlayer(item.isShowTitleInPlayer());
		result.setShareUrl(item.getShareUrl());
		result.setShareMessage(item.getShareMessage());
		result.setTeaserImgUrl(item.getTeaserImgUrl());


		String unasURLString = "";

		if (item.getStreamAccessUrl() == null) {
			if (item.getInputUNASSecret() == null) {
				result.setException(new Exception("No UNAS Secret Token was provided."));
				return result;
			}
			if (item.getInputAppLabel() == null) {
				result.setException(new Exception("No App Label was provided."));
				return result;
			}

			String baseURL = item.getInputBaseUrl();

			String timeStamp;

			// A positive configured timestamp is used as it is; zero or negative falls back to the
			// current GMT time.
			if (item.getTimestamp() > 0) {
				timeStamp = String.valueOf(item.getTimestamp());
			} else {
				timeStamp = buildTimeStamp();
			}

			String secret = item.getInputUNASSecret();
			// The MD5 hash of videoId, partnerId, timestamp and secret, concatenated in that
			// order, becomes the auth parameter. The secret itself is never put into the URL.
			String token = "" + item.getVideoId() + item.getPartnerId() + timeStamp + secret;
			String auth = L1VideoUtils.generateMD5(token);
			String ident = buildIdent();

			// Any stream type other than TYPE_VIDEO maps to "live".
			String stream = item.getStreamType() == L1VideoAkamaiConfiguration.StreamType.TYPE_VIDEO ? "vod" : "live";

			// No separator is added after the base URL. Example: base "B/", VOD, folder "f", video
			// 42 and partner 7 start the URL as
			// "B/vod/f/42.xml?format=iphone&streamid=42&partnerid=7&". Every parameter ends with
			// "&", including the last one, auth.
			StringBuilder url = new StringBuilder();
			url.append(baseURL);
			url.append(stream);
			url.append("/");
			url.append(item.getFolder());
			url.append("/");
			url.append(item.getVideoId());
			url.append(".xml?");

			url.append("format=");
			url.append("iphone");
			url.append("&");

			url.append("streamid=");
			url.append(item.getVideoId());
			url.append("&");

			url.append("partnerid=");
			url.append(item.getPartnerId());
			url.append("&");

			if( item.getInputArea() != null ) {
				url.append("area=");
				url.append(item.getInputArea());
				url.append("&");
			}

			url.append("ident=");
			url.append(ident);
			url.append("&");

			url.append("klub=");
			url.append( item.isClubMember() ? 1 : 0 );
			url.append("&");

			url.append("label=");
			url.append(item.getInputAppLabel());
			url.append("&");

			// The user id is URL-encoded as UTF-8. If that encoding is reported as unsupported,
			// the raw id is sent instead.
			if (item.getInputUserId() != null) {
				url.append("unikey=");
				String encodedString = item.getInputUserId();


				try {
					encodedString = URLEncoder.encode(encodedString, "utf-8");
				} catch (UnsupportedEncodingException e) {

				}

				url.append(encodedString);
				url.append("&");
			}

			url.append("timestamp=");
			url.append(timeStamp);
			url.append("&");

			url.append("auth=");
			url.append(auth);
			url.append("&");

			unasURLString = url.toString();

			if (this.showLogs) {
				Log.d(TAG, "_processAkamai: built request (unencoded): " + unasURLString);
			}
		} else {

				String urlToAccessStreamAccess = item.getStreamAccessUrl();
				HashMap<String, String> postParams = item.getStreamAccessPostParams();
				HashMap<String, String> headerParams = item.getStreamAccessHeaderParams();

			HttpURLConnection conn = null;
			try {

				// create the connection for the stream access
				conn = this.fetchUrlConnection(urlToAccessStreamAccess, postParams, headerParams);

				if (conn != null) {
					conn.connect();

					int code = conn.getResponseCode();
					InputStream istream = null;
					String response = null;

					// Only 200 and 201 bodies are read from the input stream; every other status
					// is read from the error stream.
					if( code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED ) {
						istream = conn.getInputStream();
					}
					else {
						istream = conn.getErrorStream();
					}

					// an error status without a body has no error stream
					if (istream == null) {
						throw new IOException("Stream access answered " + code + " without a body");
					}

					// read the response
					BufferedReader br = new BufferedReader( new InputStreamReader( istream ) );

					StringBuilder sb = new StringBuilder();
					String line;

					while ((line = br.readLine()) != null) {
						sb.append(line + "\n");
					}

					br.close();

					response = sb.toString();

					switch( code )
					{
						// The 403 body is parsed as JSON; a missing code defaults to 0 and a
						// missing message to an empty string. unasURLString stays empty, so
						// processUnasUrl keeps this exception.
						case HttpURLConnection.HTTP_FORBIDDEN:
							// we've got external blocked user
							JSONObject errorResponse = new JSONObject( response );

							int errorCode = errorResponse.optInt("code", 0);
							String message = errorResponse.optString("message", "");

							result.setException( new L1ExterritoralContentUsageException( message , errorCode ) );

							Log.e( "STREAM_ACCESS_ERROR" , response );
							break;
						case HttpURLConnection.HTTP_OK:
						case HttpURLConnection.HTTP_CREATED:
							JSONObject root = new JSONObject(response);

							// navigate to the result object
							// from there, we need the stream-access object that gives us the url string collection
							root = root.getJSONObject("data");
							JSONArray array = root.optJSONArray("stream-access");

							if (array != null && array.length() >= 1) {
								// we take the first url, when are multiple
								unasURLString = array.getString(0);

								// make sure the url starts with https:
								if (!unasURLString.startsWith("https:")) {
									unasURLString = "https:" + unasURLString;
								}

							}
							break;
						// Other status codes are only logged. Since the URL stays empty,
						// processUnasUrl sets an L1StreamAccessException.
						default:
							Log.e("STREAM_ACCESS_ERROR" , response );
							break;
					}
				} else {
					result.setException(new L1StreamAccessException("StreamAccessConnection is NULL"));
				}
			} catch (IOException e) {
				result.setException(e);
				e.printStackTrace();
			} catch (JSONException e) {
				result.setException(e);
				e.printStackTrace();
			} finally {
				// Disconnecting in finally releases this first connection on every path;
				// processUnasUrl opens its own connection.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		// Both branches end here. processUnasUrl returns early, as a failure, when the URL is empty.
		return processUnasUrl(item , result, unasURLString);
	}

	/**
	 * Expects the parser to sit on a data start tag. Text and other non-start events are skipped.
	 * The loop ends at the first end-tag event it meets, so for a childless token element the loop
	 * stops right after reading it. Each token start tag replaces the object with a fresh one, and
	 * any attribute that is absent stays null.
	 */
	private UNASXMLResponse _parseXMLResponse(XmlPullParser xmlParser, UNASXMLResponse retObject) {

		UNASXMLResponse urlObject = retObject;

		try {
			xmlParser.require(XmlPullParser.START_TAG, null, "data");
			while (xmlParser.next() != XmlPullParser.END_TAG) {
				if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = xmlParser.getName();
				// looks for the token tag
				if (name != null && name.equals("token")) {
					urlObject = new UNASXMLResponse();

					urlObject.auth = xmlParser.getAttributeValue(null, "auth");

					try {
						// A missing status attribute also lands here, because parsing null throws
						// NumberFormatException; the resulting -1 is later reported as a
						// restricted stream.
						urlObject.status = Integer.parseInt(xmlParser.getAttributeValue(null, "status"));
					} catch (NumberFormatException nfe) {
						urlObject.status = -1;
					}

					urlObject.comment = xmlParser.getAttributeValue(null, "comment");
					urlObject.statustext = xmlParser.getAttributeValue(null, "statustext");

					urlObject.url = xmlParser.getAttributeValue(null, "url");
					urlObject.stream = xmlParser.getAttributeValue(null, "stream");
				} else {
					continue;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return urlObject;
	}

	/**
	 * Produces a 14-digit string from year down to second, always in GMT, whatever the device time
	 * zone is.
	 */
	private String buildTimeStamp() {
		Date current = new Date();
		String pattern = "yyyyMMddHHmmss";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		return formatter.format(current);
	}

	/**
	 * Eight random digits followed by the epoch milliseconds; for example, digits "12345678" and
	 * time 1000 give "123456781000".
	 */
	private String buildIdent() {
		String part1 = L1VideoUtils.generateRandomNumbers(8);
		long part2 = System.currentTimeMillis();

		return part1 + part2;
	}

	/**
	 * Unlike the other add methods, this one does not set a state type, so the configuration keeps
	 * whatever state type it already had.
	 */
	public void addFreeWheelAd(L1FreewheelConfiguration config)
	{
		this.config.add(config);
	}


	/**
	 * Prime entries always run, whatever happened to the entries before them.
	 */
	public void addVideo(L1VideoConfiguration config) {
		config.setStateType(L1VideoConfiguration.AdStateType.TYPE_PRIME);
		this.config.add(config);
	}

	/**
	 * LinkedList.add throws IndexOutOfBoundsException unless the index is between 0 and the
	 * current size, inclusive.
	 */
	public void addVideoAt(L1VideoConfiguration config, int index) {
		config.setStateType(L1VideoConfiguration.AdStateType.TYPE_PRIME);
		this.config.add(index, config);
	}

	/**
	 * The fallback runs only if the entry processed just before it failed.
	 */
	public void addFallback(L1VideoConfiguration config) {
		config.setStateType(L1VideoConfiguration.AdStateType.TYPE_FALLBACK);
		this.config.add(config);
	}

	public void addFallbackAt(L1VideoConfiguration config, int index) {
		config.setStateType(L1VideoConfiguration.AdStateType.TYPE_FALLBACK);
		this.config.add(index, config);
	}

	/**
	 * Holds the attributes of the token element; status is -1 when the attribute is missing or not
	 * a number.
	 */
	private class UNASXMLResponse {
		String auth, comment, url, stream, statustext;
		int status;
	}

}
