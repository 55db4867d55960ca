/*
 * Holds the six descriptive strings of one dictionary, and getAll copies them into static fields
 * shared by the whole app. Other code, such as Scores reading Dicts.url, can then use the selected
 * dictionary without holding the instance.
 */
package app.universal.flashcards;

public class Dicts
{	private String pname;
	private String pfile;
    private String plang1;
    private String plang2;
    private String plength;
    private String purl;
    public static String name;
    public static String file;
    public static String lang1;
    public static String lang2;
    public static String length;
    public static String url;
    /**
     * Overwrites all six values in one call, with no checks, so null or empty strings are stored
     * exactly as given.
     */
    public void setDicts(String xname, String xfile, String xlang1, String xlang2, String xlength, String xurl) 
    {   pname = xname;
    	pfile = xfile;
    	plang1 = xlang1;
        plang2 = xlang2;
        plength = xlength;
        purl = xurl;
   }

   public Dicts(String xname, String xfile, String xlang1, String xlang2, String xlength, String xurl)
   {	this.setDicts(xname, xfile, xlang1, xlang2, xlength, xurl);
   }
    
   /**
    * Returns nothing despite its name. Whichever instance called it last decides the static
    * values, and Scores can still overwrite url directly.
    */
   public void getAll()
   {
	   name = pname;
	   file = pfile;
	   lang1 = plang1;
       lang2 = plang2;
       length = plength;
       url = purl;
   }
}
