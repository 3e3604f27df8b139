/*
 * Reads one annotated XML text and turns its usable wf elements into AmbiguousWord objects. A word
 * is kept when cmd is done, the first POS letter is N, V, R, J or W, and Morphy knows the lemma.
 * Each kept word runs through every Pruning in list order. Then Indexing maps each lemma_pos key
 * to its positions, and calculateTF uses that map, so the two must run in this order.
 */
package cic.wsd.semcor;

import cic.wordnet.WordNet;
import cic.wsd.semcor.pruning.Pruning;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Input {
	ArrayList<AmbiguousWord> ambiguousWords;
	String name;
	HashMap<String, ArrayList<Integer>> Index;
	
	public ArrayList<AmbiguousWord> getAmbiguousWords() {
		return ambiguousWords;
	}
	public HashMap<String, ArrayList<Integer>> getIndex() {return Index;}
	/**
	 * Exceptions from parser setup, parsing or word construction are passed on to the caller.
	 */
	public Input(File file,ArrayList<Pruning> pruningList) throws Exception{
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();							
		// do not resolve external entities
		fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		fact.setXIncludeAware(false);
		DocumentBuilder	builder = fact.newDocumentBuilder();			
		Document test = builder.parse(file);			
		name = file.getName();
		NodeList words = test.getElementsByTagName("wf");		
		ambiguousWords = new ArrayList<AmbiguousWord>(words.getLength());
		// Counts only kept words, so a word's index equals its position in ambiguousWords and in
		// Index, not its position among the wf elements.
		int index = 0;
		for (int i=0; i< words.getLength(); i++){
			Element word = (Element)words.item(i);
			// Only the uppercased first letter of the pos attribute is used, for example NN gives
			// N.
			String  pos = (word.getAttribute("pos").substring(0,1).toUpperCase());
			if(word.getAttribute("cmd").equals("done") && (pos.equals("N")||pos.equals("V")||pos.equals("R")||pos.equals("J")||pos.equals("W")) &&WordNet.Morphy(word.getAttribute("lemma"),pos).size()>0 ){
																							
					AmbiguousWord nword = new AmbiguousWord(word.getAttribute("lemma"),word.getAttribute("pos").substring(0,1).toUpperCase(),word.getAttribute("wnsn"),index);	
					for(Pruning prune : pruningList)
						prune.prune(nword);				
					ambiguousWords.add(nword);
					index ++;
				}
		}
		// The capacity was sized for every wf element, and rejected words leave unused slots.
		ambiguousWords.trimToSize(); 
		Indexing();
		calculateTF();
		
	}

	/**
	 * tf is the number of occurrences of the word's key divided by the kept-word count, for
	 * example 3 of 50 gives 0.06. Every kept word has its key in Index, so get does not return
	 * null here.
	 */
	private void calculateTF() {
		for(AmbiguousWord word : ambiguousWords){
			ArrayList<Integer> aux = Index.get(word.getLemma());
			word.setTf((double)aux.size()/(double)ambiguousWords.size());
		}
		
	}
	/**
	 * Positions are added in list order, so each list is ascending; the first occurrence of a key
	 * creates its list.
	 */
	private void Indexing() {
		Index = new HashMap<String, ArrayList<Integer>>();
		int i = 0;
		for(AmbiguousWord word : ambiguousWords){
			if(Index.containsKey(word.getLemma()))
				Index.get(word.getLemma()).add(new Integer(i));
			else{
				ArrayList<Integer> aux = new ArrayList<Integer>(5);
				aux.add(new Integer(i));
				Index.put(word.getLemma(), aux );
			}
			i++;
		}
		
	}
	@Override
	public String toString() {
		return name;
	}
	
}
