package lib.easyjava.net;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 
 * A lightweight class that helps simplify REST interactions.
 * 
 */
public class SimpleRESTClient {
	
	public static String deleteAt(String url) throws IOException {
		SimpleRESTClient src = new SimpleRESTClient(url);
		return src.delete();
	}
	
	public static String getFrom(String url) throws IOException {
		return getFrom(url, null);
	}
	
	public static String getFrom(String url, Map<String, String> params) 
			throws IOException {
		SimpleRESTClient src = new SimpleRESTClient(url);
		return src.get(params);
	}
	
	public static String postTo(String url, String payload) throws IOException {
		return postTo(url, "text/plain", payload);
	}
	
	public static String postTo(String url, String type, String payload) 
			throws IOException {
		SimpleRESTClient src = new SimpleRESTClient(url);
		return src.post(type, payload);
	}
	
	public static String putTo(String url, String payload) throws IOException {
		return putTo(url, "text/plain", payload);
	}
	
	public static String putTo(String url, String type, String payload) 
				throws IOException {
		SimpleRESTClient src = new SimpleRESTClient(url);
		return src.put(type, payload);
	}
	
	private String URL;
	
	/**
	 * Constructs a new SimpleRestClient with the provider base URL (host
	 * and path). The URL may or may not contain a protocol prefix.
	 * 
	 * @param url The base URL with which the SimpleRestClient may interact
	 */
	public SimpleRESTClient(String url) {
		if (url.contains("://"))
			this.URL = url;
		else
			this.URL = "http://" + url;
		
		if (!url.endsWith("/"))
			this.URL += "/";
	}
	
	/**
	 * Issues a DELETE request to the base URL.
	 * 
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String delete() throws IOException {
		return this.delete("");
	}
	
	/**
	 * Issues a DELETE request to the provided path on the base URL.
	 * Builds the new URL as follows: (base URL) + "/" + (path) . If
	 * the path begins with a "/", it it truncated.
	 * 
	 * @param path The concatenation path
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String delete(String path) throws IOException {
		if (path.startsWith("/"))
			path = path.substring(1);

		URL url = new URL(this.URL + path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("DELETE");

		BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		StringBuilder out = new StringBuilder();
		String line;
		while ((line = r.readLine()) != null)
			out.append(line + "\n");

		r.close();
		conn.disconnect();

		return out.toString();
	}
	
	/**
	 * Issues a GET request to the base URL.
	 * 
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String get() throws IOException {
		return this.get("");
	}
	
	/**
	 * Issues a GET request to the base URL, applying the provided
	 * url parameters.
	 * 
	 * @param params The url parameters to apply
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String get(Map<String, String> params) throws IOException {
		return this.get("", params);
	}
	
	/**
	 * Issues a Get request to the provided path on the base URL.
	 * Builds the new URL as follows: (base URL) + "/" + (path)
	 * 
	 * @param path The concatenation path
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String get(String path) throws IOException {
		return this.get(path, null);
	}
	
	/**
	 * Issues a Get request to the provided path on the base URL,
	 * applying the provider url parameters.
	 * Builds the new URL as follows: (base URL) + "/" + (path) + "?" + (url parameters)
	 * 
	 * @param path The concatenation path
	 * @param params The url parameters to apply
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String get(String path, Map<String, String> params) throws IOException {
		if (path.startsWith("/"))
			path = path.substring(1);
		
		String paramString = "";
		if (params != null && params.size() > 0) {
			for (String param : params.keySet())
				paramString += "&" + URLEncoder.encode(param, "UTF-8") + "=" 
									+ URLEncoder.encode(params.get(param), "UTF-8");		
			paramString = "?" + paramString.substring(1);
		}
		
		URL url = new URL(this.URL + path + paramString);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
				
		BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		StringBuilder out = new StringBuilder();
		String line;
		while ((line = r.readLine()) != null)
			out.append(line + "\n");
		
		r.close();
		conn.disconnect();
				
		return out.toString();
	}
	
	/**
	 * Issues a POST request to the base URL with the content type 
	 * "text/plain" and the provided payload.
	 * 
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String post(String payload) throws IOException {
		return this.post("text/plain", payload);
	}
	
	/**
	 * Issues a POST request to the base URL with the provided 
	 * content type and payload.
	 * 
	 * @param type The content type of the payload
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String post(String type, String payload) throws IOException {
		return this.post("", type, payload);
	}
	
	/**
	 * Issues a POST request to the provided path on the base URL with
	 * the provided content type and payload.
	 * Builds the new URL as follows: (base URL) + (path)
	 * 
	 * @param path The concatenation path
	 * @param type The content type of the payload
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String post(String path, String type, String payload) throws IOException {
		if (path.startsWith("/"))
			path = path.substring(1);
		
		URL url = new URL(this.URL + path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", type);
		
		BufferedWriter w = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
		w.write(payload);
		w.close();
		
		BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		StringBuilder out = new StringBuilder();
		String line;
		while ((line = r.readLine()) != null)
			out.append(line + "\n");
		r.close();
		conn.disconnect();
		
		return out.toString();
	}

	/**
	 * Issues a PUT request to the base URL with the content type 
	 * "text/plain" and the provided payload.
	 * 
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String put(String payload) throws IOException {
		return this.put("text/plain", payload);
	}
	
	/**
	 * Issues a PUT request to the base URL with the provided 
	 * content type and payload.
	 * 
	 * @param type The content type of the payload
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String put(String type, String payload) throws IOException {
		return this.put("", type, payload);
	}
		
	/**
	 * Issues a PUT request to the provided path on the base URL with
	 * the provided content type and payload.
	 * Builds the new URL as follows: (base URL) + (path)
	 * 
	 * @param path The concatenation path
	 * @param type The content type of the payload
	 * @param payload The message body to send
	 * @return The response body
	 * @throws IOException An IOException is raised on lower layer
	 */
	public String put(String path, String type, String payload) throws IOException {
		if (path.startsWith("/"))
			path = path.substring(1);
		
		URL url = new URL(this.URL + path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("PUT");
		conn.setRequestProperty("Content-Type", type);
		
		BufferedWriter w = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
		w.write(payload);
		w.close();
		
		BufferedReader r = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		StringBuilder out = new StringBuilder();
		String line;
		while ((line = r.readLine()) != null)
			out.append(line + "\n");
		r.close();
		conn.disconnect();
		
		return out.toString();
	}
	
	@Override
	public String toString() {
		return "SimpleRestClient(" + this.URL + ")"; 
	}
}
