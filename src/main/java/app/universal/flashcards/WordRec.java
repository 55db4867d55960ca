/*
 * Holds one word entry, made of English, Thai, romanisation and phonetic strings, and offers a
 * getter for each. getAll publishes lower-cased copies of the entry into static fields, and those
 * fields always hold only the most recently processed entry.
 */
package app.universal.flashcards;

public class WordRec {
	private String english; // English word	
    private String thai; // Thai translation
    private String roman; // Romanisation
    private String phonetic; // Phonetic transcription
    public static String str; // Lower-case English word	
    public static String str1; // Lower-case Thai translation
    public static String str2; // Lower-case romanisation
    public static String str3; // Lower-case phonetic transcription
    public static String str4;

    /**
     * The parameter names do not match the fields they fill: name goes to english, type to thai,
     * trans to roman and phon to phonetic.
     */
    public void setWordRec(String name, String type, String trans, String phon)
    {	english = name;
    	thai = type;
    	roman = trans;
    	phonetic = phon;
    }
    
    public WordRec(String name, String type, String trans, String phon)
    {	this.setWordRec(name, type, trans, phon);
    }
    
    public String getName()
    {
	   return english;
    }
    
    public String getType()
    {
    	return thai;
    }
    
    public String getTrans()
    {
    	return roman;
    }
    
    public String getPhon()
    {
    	return phonetic;
    }
    
    /**
     * Calls toLowerCase on each of the four fields, so a null field throws NullPointerException.
     * Each call overwrites str to str3, so callers must read them before the next entry's getAll.
     */
    public void getAll()
    {	 str = english.toLowerCase();	 
	     str1 = thai.toLowerCase();
	     str2 = roman.toLowerCase();
	     str3 = phonetic.toLowerCase();
    }
}
