/*
 * Removes duplicate strings while keeping first occurrences in order; each contains check makes it
 * quadratic.
 */
package cic.wsd.semcor;

import java.util.ArrayList;

public class Util {

	public static ArrayList<String> removeDuplicates(ArrayList<String> list){
		ArrayList<String> clean = new ArrayList<String>(list.size());
		for(String word: list){
			if(!clean.contains(word))
				clean.add(word);
		}			
		return clean;
	}
}
