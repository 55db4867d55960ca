package app.universal.flashcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Scores extends Activity {
	private WebView mywebview;
	private ConnectivityManager cm;
	public static String URL = "";
	
	/**
	 * JavaScript is never enabled, so this suppression has no effect.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {	super.onCreate(savedInstanceState);
        setContentView(R.layout.scores);
        
        // WebView for scores
        mywebview = findViewById(R.id.webview);
        mywebview.setWebViewClient(new MyWebViewClient());
        cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes whatever URL was last published through Dicts.url; an empty string results if
        // nothing has set it yet.
        URL = Dicts.url;
        // With no active network the WebView loads from its cache where it can, so cached content
        // can still be shown; with a connection the cache is not used.
        if(cm == null || cm.getActiveNetworkInfo() == null) 
        {	mywebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        	mywebview.loadUrl(URL);
        	showToast("Internet required to follow links");
        }
        else if(!cm.getActiveNetworkInfo().isConnected()) 
        {	mywebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    		mywebview.loadUrl(URL);
    		showToast("Internet required to follow links");
    	}
       	else
       	{	mywebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
       		mywebview.loadUrl(URL);
       	}
	}
	
	/**
	 * Offline, any followed link is replaced by the start URL. Links containing "play" go to an
	 * external ACTION_VIEW intent and return true so the WebView does not load them itself.
	 */
	class MyWebViewClient extends WebViewClient
    {	@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
    	{ if(cm == null || cm.getActiveNetworkInfo() == null) 
            { 	url = URL;
            	showToast("Internet required to follow links");
            }
            else if(!cm.getActiveNetworkInfo().isConnected()) 
            {	url = URL;
            	showToast("Internet required to follow links");
            }
            // Links containing "play" are handled here, and the start URL that replaces a link
            // offline is loaded here; for every other link, returning false lets the WebView load it.
            boolean override = false;
			if(url.contains("play")) 
			{	Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri.parse(url)); 
	            startActivity(intent);
	            override = true;
			}
			else if(url.equals(URL))
			{	view.loadUrl(url);
				override = true;
			}
			return override;
    	}
    }
	
	public void showToast(String toast)
 	{	Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();	
 	}
 
 	@Override
 	public boolean onCreateOptionsMenu(Menu menu)
    {	// Inflate the menu; this adds items to the action bar if it is present.
	   	getMenuInflater().inflate(R.menu.activity_main, menu);
	   	return true;
    } // end onCreateOptionsMenu()
   	 
   	//When a selection is made.
   	@Override
   	public boolean onOptionsItemSelected(MenuItem item)
   	{	switch (item.getItemId()) 
	   	{	// Navigate to the chosen activity
		   	case R.id.dict: // Buy activity
		   		Intent newwindow = new Intent();
		   	   	// Launches by class name, so renaming or moving Buy breaks this without any
		   	   	// compile error.
		   	   	newwindow.setClassName("app.universal.flashcards", "app.universal.flashcards.Buy");
		   	   	startActivity(newwindow);
		   	break;
		   	case R.id.score: // Scores page
		   		// The score page URL must be published before Scores starts, because onCreate
		   		// reads it from Dicts.url.
		   		Dicts.url = "http://www.quizsite.example/score.php";
		   		Intent scorewindow = new Intent();
		   	   	scorewindow.setClassName("app.universal.flashcards", "app.universal.flashcards.Scores");
		   	   	startActivity(scorewindow);
		   	break;
		   	default: 
		   	return super.onOptionsItemSelected(item);
	   	} // end switch
	   	return true;
   	} // end onOptionsItemSelected
}// end Scores
