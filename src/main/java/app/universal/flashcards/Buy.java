/*
 * Lists the dictionaries known to Menu so the user can pick one, and loads the picked dictionary's
 * words into Menu's shared word buffers. Dictionary data moves through shared static state: each
 * getAll() call is followed by reads of the static Dicts fields, so a later getAll() replaces
 * whatever an earlier one left there. Tapping a row saves the choice to personal.dfile, then
 * parses either a local copy under Menu.fullpath or a download into Menu.smallRec and Menu.dicRec
 * before finishing. The search button rebuilds the list from only the names that match, and the
 * other controls toggle Menu's lingo, roman and level settings or save the URL field before
 * closing.
 */
package app.universal.flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

/**
 * Activity for choosing, filtering and loading a dictionary, as well as setting display options.
 * Most of its state is static and is shared with Menu and Dicts.
 */
public class Buy extends Activity {
    static Button quit;
    static TextView search;
    Button english;
    static Button thai;
    static TextView nickname;
    static TextView dutch;
    static TextView french;
    static CheckBox level;
    static CheckBox roman;

    String selectedName;
    ListView list;
    /**
     * Holds the dictionaries currently shown in the list. Slots are used from index 1, so list
     * position p maps to records[p + 1], and slot 0 is never filled here.
     */
    public static Dicts records[] = new Dicts[1000];
    /**
     * Number of filled slots in records, counted from 1. onCreate sets it to Menu.loaddicts, and
     * each search rebuilds it through loadrecords.
     */
    public static int recs = 0;
    /**
     * Scratch strings for the fields of each parsed row. loadrecords also uses learn1 to hold the
     * lowercased dictionary name.
     */
    static String learn1,learn2,teach1,teach2;
    /**
     * Field boundaries decoded from the leading characters of each dictionary row; they are reset
     * on every row.
     */
    public static int splitA = 0;
    public static int splitB = 0;
    public static int splitC = 0;
    /**
     * Lowercased, trimmed search text. loadrecords matches it against names, so an empty string
     * matches every name because indexOf("") returns 0.
     */
    public static String searchText = "";

    /**
     * Binds the views, then shows the language labels and option states from Menu before building
     * the full list and attaching every listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dicts);
        
        // Sets up the listview

        list = findViewById(R.id.list);
        quit = findViewById(R.id.quit);
        search = findViewById(R.id.search);
        thai = findViewById(R.id.thai);
        quit = findViewById(R.id.quit);
        nickname = findViewById(R.id.nickname);
        level = findViewById(R.id.level);
        roman = findViewById(R.id.roman);
        french = findViewById(R.id.french);
        dutch = findViewById(R.id.dutch);
        english = findViewById(R.id.english);
        
        // Loads the saved personal dictionary into the static Dicts fields, so that the next line
        // can record its file as Menu.appfile, which the list then uses to highlight the current
        // dictionary.
        Menu.personal[1].getAll();
        Menu.appfile = Dicts.file;
        
        // When lingo is "thai", the two language labels are shown in swapped order.
        if (Menu.lingo == "thai"){
        	french.setText(Dicts.lang2);
        	dutch.setText(Dicts.lang1);
        }
        else{
        	french.setText(Dicts.lang1);
        	dutch.setText(Dicts.lang2);
        }
        
        if (Menu.roman == 1){
        	roman.setChecked(true);
        }
        
        if (Menu.level == 1){
        	level.setChecked(true);
        }
        
        // The URL field starts with the url of the personal record that was just loaded.
        nickname.setText(Dicts.url);
                
        recs = 0;
        // Copies every dictionary from Menu.dicts[1..loaddicts] into records[1..loaddicts]. The
        // click handler reads records, so without this copy the rows could not be resolved before
        // a search has run.
        for (int j=1; j < Menu.loaddicts + 1; j=j+1) {	
	    	Menu.dicts[j].getAll();
	    	records[j] = new Dicts(Dicts.name,Dicts.file,Dicts.lang1,Dicts.lang2,Dicts.length,Dicts.url);
		}
		recs = Menu.loaddicts;
		
		// Rows are 0-based while dictionaries start at 1, so dictionary j goes to row j-1.
		String[] arrayList = new String[Menu.loaddicts];   
        for(int j=1; j < Menu.loaddicts + 1; j=j+1) {
	    	Menu.dicts[j].getAll();
	    	File myCurrent = new File(Menu.fullpath + "/" + Dicts.file);
	    	// A trailing asterisk marks a dictionary that already has a local file. Only the
	    	// static name is changed, and the stored record keeps its own name.
	    	if (myCurrent.exists()){ Dicts.name=Dicts.name+"*"; }
	    	arrayList[j-1] = Dicts.name;
		}
      ArrayAdapter<String> fileList =
              new ArrayAdapter<String>
              (getApplicationContext(),R.layout.dict_list,arrayList) {
          // Styles each row by looking up its dictionary again. The current app dictionary is
          // shown in green on dark grey, a dictionary with a local file in blue, and one with no
          // local file in red italic.
          @Override
          public View getView(int position, View convertView, ViewGroup parent) {
              View v = super.getView(position, convertView, parent);
              Menu.dicts[position+1].getAll();
              File myCurrent = new File(Menu.fullpath + "/" + Dicts.file);
              // This check comes before the file check, so the current dictionary is always green
              // even when it has a local copy.
              if (Dicts.file.contains(Menu.appfile)){
                  ((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                  ((TextView) v).setTextColor(Color.GREEN);
                  ((TextView) v).setBackgroundColor(Color.DKGRAY);
              }
              else if (myCurrent.exists()) {
                  ((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                  ((TextView) v).setTextColor(Color.BLUE);
                  ((TextView) v).setBackgroundColor(Color.LTGRAY);
              }
              else{
                  ((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.ITALIC);
                  ((TextView) v).setTextColor(Color.RED);
                  ((TextView) v).setBackgroundColor(Color.LTGRAY);
          	  }
              return v;
          }
      };

  list.setAdapter(fileList);
  list.setFocusableInTouchMode(true);
  list.requestFocus();

  list.setOnItemClickListener( new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,
              int position, long id) {
          selectedName             = list.getItemAtPosition(position).toString();
          // Reloads the static Dicts fields from the tapped row's record, because getView may have
          // left another dictionary's values in them. Everything below depends on these fields.
          records[position + 1].getAll();
          
          // save revision record
          Menu.revRec[Menu.numrev] = new WordRec(WordRec.str,WordRec.str1,WordRec.str2,WordRec.str3);
          Menu.numrev = 1;
          
      	// Makes the tapped dictionary the personal default. It is written below as six
      	// CRLF-terminated lines: name, file, lang1, lang2, length and url.
      	Menu.personal[1] = new Dicts(Dicts.name,Dicts.file,Dicts.lang1,Dicts.lang2,Dicts.length,Dicts.url);
    	Menu.appurl = nickname.getText().toString();
         
	    // Save back to file
		File myFile = new File(Menu.fullpath + "/personal.dfile");
		try {
			FileOutputStream fOuts = new FileOutputStream(myFile);
		 	OutputStreamWriter myOutWriters = new OutputStreamWriter(fOuts);       		    
		    myOutWriters.append(Dicts.name);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.file);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.lang1);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.lang2);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.length);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.url);
		    myOutWriters.append("\r\n");
		
		    myOutWriters.close();
            fOuts.close();
		      }
		    
		    catch (Exception e){
		  	// Reset default values
		      	Menu.personal[1] = new Dicts(Menu.appname,Menu.appfile,Menu.applang1,Menu.applang2,Menu.applength,"http://apps.vendor.example");
      	      	// If the write fails, personal[1] falls back to the app defaults, so the in-memory
      	      	// choice does not match the tapped dictionary.
      	      	Toast.makeText(getBaseContext(), "Error setting default", Toast.LENGTH_SHORT).show();        
		    }
			      
		    // The language names are trimmed before they are stored for display, and lingo is
		    // reset to "eng" so that the labels start in lang1, lang2 order.
		    Menu.lang1 = Dicts.lang1.trim();
		    Menu.lang2 = Dicts.lang2.trim();
		    
		    Menu.lingo = "eng";
			
			// Check to see if there is a local copy of the dictionary if so load the file

	        File myCurrent = new File(Menu.fullpath + "/" + Dicts.file);
	        // A local file is preferred. The network is used only when no copy exists under
	        // Menu.fullpath.
	        if(myCurrent.exists()){
	        	// Load from local source into memory
	        	
		        try (FileInputStream fIn = new FileInputStream(myCurrent)) {
		        	BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
		        	String aDataRow = "";
		        	// The first line is discarded and the second, trimmed, becomes the first data
		        	// row. Rows before a line containing "xxxxx" go to smallRec (counted by numl).
		        	// The marker row itself is not stored, and every row after it goes to dicRec
		        	// (counted by num).
		        	aDataRow = myReader.readLine();
		        	aDataRow = myReader.readLine();
		        	aDataRow = aDataRow.trim();
		        	Menu.numl = 0;
		        	
		        	// the leading characters of each row encode the offsets of its fields
		        	if (Dicts.length.contains("2")){
			        	// If the stream ends before a marker row, readLine returns null and
			        	// indexOf throws. The catch below then reports a load error.
			        	while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer

						    // Two-field rows hold data from index 2. For example, in "GXabcdeuvw"
						    // the 'G' (71) minus 64 gives 7, so learn1 = substring(2,7) = "abcde"
						    // and teach1 = substring(7) = "uvw".
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
						    splitA = splitA - 64;
						    splitB = splitB - 67;
							learn1 = aDataRow.substring(2, splitA);
							teach1 = aDataRow.substring(splitA);
						    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,"","");
						    Menu.numl++;
							aDataRow = myReader.readLine();
						}
			        	
			        	Menu.num = 0;
						while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
														
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
							splitA = splitA - 64;
						    splitB = splitB - 67;
							learn1 = aDataRow.substring(2, splitA);
							teach1 = aDataRow.substring(splitA);

						    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,"","");
	
							Menu.num++;
													
						}
						
			        }     
			       		        	
			        if (Dicts.length.contains("3")){
						while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer
																
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
							splitA = splitA - 64;
						    splitB = splitB - 64;
							learn1 = aDataRow.substring(2, splitA);
							teach1 = aDataRow.substring(splitA,splitB);
							learn2 = aDataRow.substring(splitB);

						    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,learn2,"");

						    Menu.numl++;
								
							aDataRow = myReader.readLine();
						}
			        	Menu.num = 0;
	 					while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
						
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
							splitA = splitA - 64;
						    splitB = splitB - 64;
							learn1 = aDataRow.substring(2, splitA);
							teach1 = aDataRow.substring(splitA,splitB);
							learn2 = aDataRow.substring(splitB);

						    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,learn2,"");
				        	
							Menu.num++;
					
						}
						
						
			        }
		        	
			        // Four-field rows have three offset characters, so the data starts at index 3
			        // and each offset is the character code minus 63. For example, in
			        // "FHJabcdxyuvpq" the offsets are 7, 9 and 11, which give "abcd", "xy", "uv"
			        // and "pq".
			        if (Dicts.length.contains("4")){
						while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer
											
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
						    splitC = aDataRow.substring(2, 3).charAt(0);
							splitA = splitA - 63;
						    splitB = splitB - 63;
						    splitC = splitC - 63;
						    learn1 = aDataRow.substring(3, splitA);
							teach1 = aDataRow.substring(splitA,splitB);
							learn2 = aDataRow.substring(splitB,splitC);
							teach2 = aDataRow.substring(splitC);


						    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,learn2,teach2);

						    Menu.numl++;
						    
				        	aDataRow = myReader.readLine();
						}
			        	Menu.num = 0;
	 					while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
						
						    splitA = aDataRow.substring(0, 1).charAt(0);
						    splitB = aDataRow.substring(1, 2).charAt(0);
						    splitC = aDataRow.substring(2, 3).charAt(0);
							splitA = splitA - 63;
						    splitB = splitB - 63;
						    splitC = splitC - 63;
						    learn1 = aDataRow.substring(3, splitA);
							teach1 = aDataRow.substring(splitA,splitB);
							learn2 = aDataRow.substring(splitB,splitC);
							teach2 = aDataRow.substring(splitC);

						    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,learn2,teach2);
				        	
								
							Menu.num++;
			
						}
		        	
			        }
					// Reaching this line means the whole file parsed without an exception. A bad
					// offset, a missing marker or a read failure skips straight to the error
					// toast, and the buffers keep whatever rows were already filled.
					myReader.close();
		            fIn.close();
		            
		            Toast.makeText(getBaseContext(), "Dictionary loaded", Toast.LENGTH_SHORT).show();        

				    
				    
				} catch (Exception e) {
				      Toast.makeText(getBaseContext(), "Dictionary load error", Toast.LENGTH_SHORT).show();        
				}       	
		        
	        }
	        else{
	        	// With no local copy, the personal record is reset to the app defaults before the
	        	// download starts, so the file written above is no longer what personal[1] holds.
	        	Menu.personal[1] = new Dicts(Menu.appname,Menu.appfile,Menu.applang1,Menu.applang2,Menu.applength,"http://apps.vendor.example");
		    	
	        	// Check we are connected to the internet
	        	
				ConnectivityManager connec =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        	// The download is tried only if either the mobile or the Wi-Fi network reports
	        	// connected through Menu.connected.
	        	if (Menu.connected(connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) ||
						Menu.connected(connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI))){
	        	
		        	// Download dictionary and load into memory
			        
		        	try (InputStream fInUrl = new URL("http://files.vendor.example/dicts/" + Dicts.file).openStream()) {
			        	// The downloaded text is parsed with exactly the same header skip, marker
			        	// split and per-format offsets as the local file branch above.
			        	BufferedReader myReader = new BufferedReader(new InputStreamReader(fInUrl));
			        	String aDataRow = "";
			        	aDataRow = myReader.readLine();
			        	aDataRow = myReader.readLine();
			        	aDataRow = aDataRow.trim();
			        	Menu.numl = 0;
			        	
			        	if (Dicts.length.contains("2")){
				        	while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer
	
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
							    splitA = splitA - 64;
							    splitB = splitB - 67;
								learn1 = aDataRow.substring(2, splitA);
								teach1 = aDataRow.substring(splitA);
								
							    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,"","");

							    Menu.numl++;
							 
									
								aDataRow = myReader.readLine();
							}
				        	Menu.num = 0;
		 					while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
							
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
								splitA = splitA - 64;
							    splitB = splitB - 67;
								learn1 = aDataRow.substring(2, splitA);
								teach1 = aDataRow.substring(splitA);
								
							    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,"","");
							    

								Menu.num++;
	   						
							}
				        }
				       	
				        if (Dicts.length.contains("3")){
							while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer
																	
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
								splitA = splitA - 64;
							    splitB = splitB - 64;
								learn1 = aDataRow.substring(2, splitA);
								teach1 = aDataRow.substring(splitA,splitB);
								learn2 = aDataRow.substring(splitB);

							    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,learn2,"");
							    

							    Menu.numl++;
									
								aDataRow = myReader.readLine();
							}
				        	Menu.num = 0;
		 					while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
							
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
								splitA = splitA - 64;
							    splitB = splitB - 64;
								learn1 = aDataRow.substring(2, splitA);
								teach1 = aDataRow.substring(splitA,splitB);
								learn2 = aDataRow.substring(splitB);

							    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,learn2,"");
					        	
								Menu.num++;
		   						
							}
				        	
							
				        }
			        	
				        if (Dicts.length.contains("4")){
							while (aDataRow.indexOf("xxxxx")==-1) { // Push to small buffer
												
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
							    splitC = aDataRow.substring(2, 3).charAt(0);
								splitA = splitA - 63;
							    splitB = splitB - 63;
							    splitC = splitC - 63;
							    learn1 = aDataRow.substring(3, splitA);
								teach1 = aDataRow.substring(splitA,splitB);
								learn2 = aDataRow.substring(splitB,splitC);
								teach2 = aDataRow.substring(splitC);

							    Menu.smallRec[Menu.numl] = new WordRec(learn1,teach1,learn2,teach2);


							    Menu.numl++;
								
					        	aDataRow = myReader.readLine();
							}
				        	Menu.num = 0;
		 					while ((aDataRow = myReader.readLine()) != null) { // Push to internal buffer
							
							    splitA = aDataRow.substring(0, 1).charAt(0);
							    splitB = aDataRow.substring(1, 2).charAt(0);
							    splitC = aDataRow.substring(2, 3).charAt(0);
								splitA = splitA - 63;
							    splitB = splitB - 63;
							    splitC = splitC - 63;
							    learn1 = aDataRow.substring(3, splitA);
								teach1 = aDataRow.substring(splitA,splitB);
								learn2 = aDataRow.substring(splitB,splitC);
								teach2 = aDataRow.substring(splitC);

							    Menu.dicRec[Menu.num] = new WordRec(learn1,teach1,learn2,teach2);
							    Menu.num++;
									
					

							}
				       }
			        	
			        myReader.close();
		            fInUrl.close();
		            
					// After a successful parse, the same file URL is also handed to an ACTION_VIEW
					// intent, which opens it in whichever app handles that link.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://files.vendor.example/dicts/" + Dicts.file) ); 
					
			    	startActivity(i);   
					
					Toast.makeText(getBaseContext(), "Dictionary loaded", Toast.LENGTH_SHORT).show();        
			    	
			    } catch (Exception e) {
			      Toast.makeText(getBaseContext(), "Dictionary load error", Toast.LENGTH_SHORT).show();        
			    }       	
		        }
	        	else {
		      	   Toast.makeText(getBaseContext(), "No Internet connection", Toast.LENGTH_SHORT).show();        
		        }
	        }
	        	
	        // Every path ends here, whether the load succeeded, failed or found no connection, so
	        // the activity always closes after a tap.
	        Menu.answered = "n";
	        finish();
	    }
	});
  
  english.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Hides the soft keyboard before the list is rebuilt.
	    	InputMethodManager imm = (InputMethodManager)getSystemService(
    			      Context.INPUT_METHOD_SERVICE);
    			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
    	
	    	// recs is reset first because loadrecords appends each match at records[++recs].
	    	// Without the reset, matches would pile up after the previous results.
	    	recs = 0;
	        searchText = search.getText().toString();
	        searchText = searchText.toLowerCase();
	        searchText = searchText.trim();
	        // Offers each known dictionary to loadrecords, which keeps only the names that contain
	        // searchText.
	        for (int j=1; j < Menu.loaddicts + 1; j=j+1) {	
		    	Menu.dicts[j].getAll();
		    	loadrecords(Dicts.name,Dicts.file,Dicts.lang1,Dicts.lang2,Dicts.length,Dicts.url);
			}
	        // The array is sized to the match count. With no matches the list is empty, and the
	        // loop below does not run.
	        String[] arrayList = new String[recs];
     
	        for(int j=1; j < recs + 1; j=j+1) {
	        	records[j].getAll();
		    	File myCurrent = new File(Menu.fullpath + "/" + Dicts.file);
		    	if (myCurrent.exists()) {
		    		Dicts.name=Dicts.name+"*"; 
		    	}
		    	arrayList[j-1] = Dicts.name;
      	
			}
	        ArrayAdapter<String> fileList =
	                new ArrayAdapter<String>
	                (getApplicationContext(),R.layout.dict_list,arrayList) {
	            @Override
	            public View getView(int position, View convertView, ViewGroup parent) {
	                View v = super.getView(position, convertView, parent);
	                // Rows now map to the filtered records, not to Menu.dicts. Here a local file
	                // is checked first, and both it and the current dictionary are shown in green
	                // on dark grey.
	                records[position+1].getAll();
	                File myCurrent = new File(Menu.fullpath + "/" + Dicts.file);
	                if (myCurrent.exists()) {
	                    ((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
	                    ((TextView) v).setTextColor(Color.GREEN);
	                    ((TextView) v).setBackgroundColor(Color.DKGRAY);
	                }
	                else if ((Dicts.file.contains(Menu.appfile))){
	                	((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
	                	((TextView) v).setTextColor(Color.GREEN);
	                    ((TextView) v).setBackgroundColor(Color.DKGRAY);
	            	}                
	                else{
	                    ((TextView) v).setTypeface(Typeface.DEFAULT,Typeface.ITALIC);
	                    ((TextView) v).setTextColor(Color.RED);
	                    ((TextView) v).setBackgroundColor(Color.LTGRAY);
	            	}
	                return v;
	            }
	        };

	  list.setAdapter(fileList);
	    }
	  });
  
  thai.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Each tap toggles lingo between "eng" and "thai" and swaps which language name
	    	// appears in which label.
	    	if (Menu.lingo=="eng"){
	    		Menu.lingo="thai";
	    		french.setText(Menu.lang2);
	        	dutch.setText(Menu.lang1);
	    	}
	    	else{
	    		Menu.lingo="eng";
	    		french.setText(Menu.lang1);
	        	dutch.setText(Menu.lang2);
	    	}
	    }
	  });
  
  // Mirrors the checkbox into Menu.roman as 1 or 0. The level checkbox below does the same for
  // Menu.level.
  roman.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	        if (roman.isChecked()) {
	        	Menu.roman = 1;
	        }
	        else{Menu.roman = 0;}
	    }
	  });
  
  level.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	        if (level.isChecked()) {
	        	Menu.level = 1;
	        }
	        else{Menu.level = 0;}
	    }
	  });
  
  quit.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
    
	  		File myFile = new File(Menu.fullpath + "/personal.dfile");
	  		// Reloads the personal record into the static Dicts fields, because the file is
	  		// written from them below.
	  		Menu.personal[1].getAll();
	  		Menu.appurl = nickname.getText().toString();
	  		// Only the url is taken from the text field. The other five fields keep their saved
	  		// values.
	  		Menu.personal[1] = new Dicts(Dicts.name,Dicts.file,Dicts.lang1,Dicts.lang2,Dicts.length,Menu.appurl);

	    // Save back to file
    		try {
			FileOutputStream fOuts = new FileOutputStream(myFile);
		 	OutputStreamWriter myOutWriters = new OutputStreamWriter(fOuts);       		    
		    myOutWriters.append(Dicts.name);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.file);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.lang1);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.lang2);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Dicts.length);
		    myOutWriters.append("\r\n");
		    myOutWriters.append(Menu.appurl);
		    myOutWriters.append("\r\n");
		
		    myOutWriters.close();
            fOuts.close();
		      }
		    
		    catch (Exception e){
		  	// Reset default values
		      	Menu.personal[1] = new Dicts(Menu.appname,Menu.appfile,Menu.applang1,Menu.applang2,Menu.applength,Menu.appurl);
      			Toast.makeText(getBaseContext(), "Error saving settings", Toast.LENGTH_SHORT).show();        
		    }
	    	// The activity closes whether or not the save succeeded. On failure, personal[1] holds
	    	// the app defaults with the edited URL.
	    	finish();
	    }
	  });
    
  }

  /**
   * Appends the given dictionary to records when its lowercased name contains searchText. Since
   * searchText is already lowercase, the match ignores case.
   */
  public static void loadrecords(String name, String file, String lang1, String lang2,
		  	String length, String url) {

	  learn1 = name.toLowerCase();
	  
	  if (learn1.indexOf(searchText) != -1){
		  recs++;
		  // Increments before storing, which keeps records filled from index 1 so that it lines up
		  // with the list's position + 1 lookups.
		  records[recs] = new Dicts(name,file,lang1,lang2,length,url);
		  
	  }
	return;
  }
  
	@Override
	  public boolean onCreateOptionsMenu(android.view.Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.activity_main, menu);
	    return true;
	  }
	  
	  /**
	   * The dict item starts a new instance of this activity. The score item sets the shared
	   * Dicts.url to the score page before it starts Scores, and any other item goes to the
	   * default handling.
	   */
	  @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          boolean result = true;
          switch (item.getItemId()) {
                                              
              case R.id.dict:
      			Intent i = new Intent();
    			i.setClassName("app.universal.flashcards", "app.universal.flashcards.Buy");
  				startActivity(i); 
  				break;

                                    
              case R.id.score:
                  	Dicts.url = "http://www.scores.example/score.php";
            		Intent j = new Intent();
            		j.setClassName("app.universal.flashcards", "app.universal.flashcards.Scores");
          			startActivity(j);

          			break;
          	  default:
                    result = super.onOptionsItemSelected(item);
          }
          return result;
      }

}
