/*
 * Fetches JSON objects and images over HTTP, either through a Volley request queue or through a
 * new Apache HttpClient on each call. makeHttpRequestVolley blocks its caller on a RequestFuture
 * until the reply arrives. makeHttpImageRequestVolley runs asynchronously and walks an array of
 * image addresses, moving to the next one whenever an address is empty or fails. Each loaded
 * bitmap goes into an LruCache supplied by the caller, keyed by its address without the query
 * part. The two Volley queues are built lazily and then reused by later calls on the same
 * instance, while the static stream, text and object fields are shared by every instance.
 */
package com.talberio.terminal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Static, so one value is shared by every instance and every thread that calls makeHttpRequest
     * or testHttpRequest.
     */
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";

    /**
     * Created on the first request of each kind and reused afterwards; the queues belong to this
     * instance, so each JSONParser builds its own.
     */
    RequestQueue queue_json = null;
    RequestQueue queue_img = null;
    ImageRequest imageRequest = null;

    /**
     * Returns the parsed reply, or null when Volley reports an error or the wait is interrupted.
     * The wait must happen off the main thread, because Volley delivers results on the main thread
     * and the future would never complete there.
     */
    public JSONObject makeHttpRequestVolley(String url, List<NameValuePair> params, Context context, TrustManagerFactory tmf) {
        // Builds the query string: torneio=A1 and chave=7 give url?torneio=A1&chave=7, while an
        // empty list leaves the URL unchanged.
        String paramString = URLEncodedUtils.format(params, "utf-8");
        if (!paramString.isEmpty()) {
            url += "?" + paramString;
        }

        JSONObject object = null;

        // The queue is made on the first call and kept for the next ones. On API 25 and below it
        // uses an SSL context built from the given TrustManagers, so tmf must not be null there.
        if(queue_json == null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1){
	        try {
	            //SSL personalizado para APIs antigas, com os TrustManagers recebidos
	            SSLContext sslContext = SSLContext.getInstance("TLS");
	            sslContext.init(null, tmf.getTrustManagers(), null);
	
	            queue_json = Volley.newRequestQueue(context, new HurlStack(null, sslContext.getSocketFactory()));
	
	        } catch (NoSuchAlgorithmException | KeyManagementException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	            throw new RuntimeException(e);
	        }
        }else if(queue_json == null){
        	queue_json = Volley.newRequestQueue(context);
        }
        
        // Formulate the request and handle the response.
        // RequestFuture that we can use as a listener for both success and error cases.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        // With a non-null body, this JsonObjectRequest is sent as a POST whose body is {}, so the
        // parameters travel only in the query string. The future acts as both listener and error
        // listener, so it completes on either outcome.
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(), future, future);

        queue_json.add(request);
        try {
            // HTTP and parse errors arrive here as ExecutionException and leave object null.
            object = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return object;
    }
    
    /**
     * num_vez is the index of the address to try now, and a first call passes 0. An override_cache
     * of 1 lets a newly loaded bitmap replace one already cached under the same key.
     */
    public void makeHttpImageRequestVolley(final ImageView img, final String[] HTTP_LinkImagensServidor, final Context context, TrustManagerFactory tmf, final LruCache<String, Bitmap> mMemoryCache, final int num_vez, final int override_cache) {
        // As for JSON, one image queue serves every load and retry.
        if(queue_img == null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1){
	    	try {
		        //SSL personalizado para APIs antigas, com os TrustManagers recebidos
		        SSLContext sslContext = SSLContext.getInstance("TLS");
		        sslContext.init(null, tmf.getTrustManagers(), null);
		
		        queue_img = Volley.newRequestQueue(context, new HurlStack(null, sslContext.getSocketFactory()));
	
	        } catch (NoSuchAlgorithmException | KeyManagementException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	            throw new RuntimeException(e);
	        }
        }else if(queue_img == null){
        	queue_img = Volley.newRequestQueue(context);
        }
        
        // tentar cada endereco ate uma imagem ser carregada
        if(num_vez<HTTP_LinkImagensServidor.length){
        	final String url = HTTP_LinkImagensServidor[num_vez];
        	if (!url.isEmpty()) {
		        	// A maximum width and height of 0 keep the decoded bitmap at full size. Volley
		        	// runs these listeners on the main thread, so the ImageView can be updated
		        	// directly.
		        	imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
		        	    @Override
		        	    public void onResponse(Bitmap bitmap) {
		        	        // The cache key drops the query part, so one image requested with
		        	        // different parameters shares a single entry.
		        	        addBitmapToMemoryCache(url, bitmap, mMemoryCache, override_cache);
		        	        img.setImageBitmap(bitmap);
		        	    }
		        	}, 0, 0, null,
		        	            new Response.ErrorListener() {
		        	                public void onErrorResponse(VolleyError error) {
		        	                	// The retry starts from the error callback, so the next
		        	                	// address is tried only after the current one has failed.
		        	                	int prox_vez = num_vez + 1;
		        	                    makeHttpImageRequestVolley(img, HTTP_LinkImagensServidor, context, tmf, mMemoryCache, prox_vez, override_cache);
		        	                }
		        	            });
			    	queue_img.add(imageRequest);
	        }else{
	        	int prox_vez = num_vez + 1;
            	makeHttpImageRequestVolley(img, HTTP_LinkImagensServidor, context, tmf, mMemoryCache, prox_vez, override_cache);
	        }
        }else{
        	img.setImageResource(R.drawable.ic_imagem_player_amarelo);
        }
    }
    
    /**
     * Stores the bitmap under the key cut at the first '?', so img/p1.png?v=3 becomes img/p1.png.
     * An existing entry is kept unless override_cache is 1, a null bitmap is never stored, and any
     * exception is printed and swallowed.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap, LruCache<String, Bitmap> mMemoryCache, int override_cache) {
    	try{
    		//remover parametros do endereco web para guardar em cache
    		key = key.split("\\?")[0];
    		if (getBitmapFromMemCache(key, mMemoryCache)==null || override_cache==1) {
	        	if (bitmap != null){
	        		mMemoryCache.put(key, bitmap);
	        	}
	        }
    	} catch(Exception e){
    		e.printStackTrace();
    	}
	}

	/**
	 * Looks up the exact key given, without cutting off a query part, so callers must pass the
	 * stripped address to find what addBitmapToMemoryCache stored. Returns null on a miss or when
	 * the lookup throws.
	 */
	public Bitmap getBitmapFromMemCache(String key, LruCache<String, Bitmap> mMemoryCache) {
		Bitmap bitmap = null;
		try{
			bitmap = mMemoryCache.get(key);
		} catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
    }
    
    // function get json from url
    // by making HTTP POST or GET mehtod
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {

        // Making HTTP request
        try {

            // check for request method
            if(method == "POST"){
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();

            }else if(method == "GET"){
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                if(!paramString.equals("")){
                    url += "?" + paramString;
                }

                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ISO-8859-1 maps each byte to one character. The body is read line by line, and a newline
        // is appended after every line, including the last.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            json = sb.toString();
        } catch (Exception e) {
            // A failed request or read leaves nothing to parse, not the previous body.
            json = "";
            try { is.close(); } catch (Exception e2) {}
        }

        // try parse the string to a JSON object
        try {
            // An empty or non-JSON body yields null rather than an exception.
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            jObj = null;
        }

        // return JSON String
        return jObj;

    }
    
    // testar se o pedido HTTP e executado sem erros
    public boolean testHttpRequest(String url, String method, List<NameValuePair> params) {

        // Making HTTP request
        try {

            // check for request method
            if (method == "POST") {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);

                // Without a charset argument, this form body uses HttpClient's default encoding,
                // ISO-8859-1.
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
                // Only reaching the server matters here: the body is closed unread and the
                // connection manager is shut down, so the status code does not affect the result.
                is.close();
                httpClient.getConnectionManager().shutdown();
                return true;

            } else if (method == "GET") {
                // request method is GET
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                if (!paramString.equals("")) {
                    url += "?" + paramString;
                }
                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
                is.close();
                httpClient.getConnectionManager().shutdown();
            }
            return true;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during the request, including an unreachable host, yields false.
        return false;
    }
}
