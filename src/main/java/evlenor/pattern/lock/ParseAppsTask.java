/*
 * Background task that fetches the app list JSON from AppConfig.tickAdUrl and rebuilds
 * AdApps.links and AdApps.icons in matching order. It then notifies the HomeActivity on the UI
 * thread through onAppsLoaded. doInBackground delegates to parseApps and onPostExecute to
 * onParseFinished, so both lists are replaced before the activity is told.
 */
package evlenor.pattern.lock;

import android.os.AsyncTask;

import com.ads.made.AdApps;
import com.ads.made.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseAppsTask extends AsyncTask<String, String, String> {
	  
	final HomeActivity activity;

	final String sourceName;
	
    // applications JSONArray
    JSONArray applications = null;
  
    public ParseAppsTask(HomeActivity activityNew) {
        super();
        this.activity = activityNew;
        this.sourceName ="AsyncTaskParseJson.java";
    }
  
    protected String parseApps(String... args) {
    	
    	JsonParser jsonParser = new JsonParser();
       
    	try {
    		// getting JSON object from URL
            JSONObject json = jsonParser.getJsonFromUrl(AppConfig.tickAdUrl);
            
            // Reset AdApps.links / AdApps.icons ArrayList :
            
            AdApps.links = new ArrayList();
        	// Both lists are replaced before the null check, so a failed fetch leaves them empty
        	// rather than keeping the old entries.
        	AdApps.icons = new ArrayList();
        	 
            if(json!=null){
	            // Getting JSON Array from URL

            applications = json.getJSONArray("Applications");
           
	        // looping through JSON Array
             for (int i = 0; i < applications.length(); i++) {
                json = applications.getJSONObject(i);
            
                // An entry whose link is only the bare market details prefix, with no package,
                // gets AppConfig.marketDetailsUrl and AppConfig.defaultIconUrl instead. Either way
                // one link and one icon are added per entry, so index i matches in both lists.
                if(AppConfig.marketDetailsPrefix.equalsIgnoreCase(json.getString("ap_link")))
                {
                	AdApps.links.add(AppConfig.marketDetailsUrl);
                	AdApps.icons.add(AppConfig.defaultIconUrl);
                }
                else
                {
                	// AdApps.links = Application List
                	AdApps.links.add(json.getString("ap_link"));
                
                	// AdApps.icons = Application Icon List :
                	
		            AdApps.icons.add(json.getString("ap_icon"));
                }
	                
        	 }
            }
        }catch (JSONException e1 ) {
        	// A JSON error ends the loop, so the lists keep only the entries added before it.
        	e1.printStackTrace();
        }
        
        // The result is always null, and onParseFinished does not use it.
        return null;
    }
 
    protected void onParseFinished(String parsingStatus) {
        try{
        	
        	activity.onAppsLoaded();
        	
        }catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... args) {
		
		return parseApps(args);
	}
  
    protected void onPostExecute(String parsingStatus) {
         onParseFinished(parsingStatus);
	}
}
