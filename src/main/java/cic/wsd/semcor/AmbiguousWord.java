/*
 * Holds one annotated content word: the lemma from the first Morphy form, a one-letter POS with W
 * mapped to R, its WordNet senses, its IDF, and the correct senses as zero-based indices. Input
 * sets tf after it has seen the whole file. The lemma_pos key from getLemma is the string used for
 * IDF lookup, for Input's index and for context matching in the algorithms.
 */
package cic.wsd.semcor;

import cic.wordnet.ParsedSynset;
import cic.wordnet.WordNet;

import java.util.ArrayList;

public class AmbiguousWord {

	int[] correctSenses;
	String lemma;
	ArrayList<cic.wordnet.ParsedSynset> senses;
	String pos;
	double idf;
	double tf;
	int index;
	public int getIndex() {return index;}
	@Override
	public String toString() {
		return getLemma();
	}
	public double getTf() {
		return tf;
	}
	public void setTf(double tf) {
		this.tf = tf;
	}
	public double getIDF() {
		return idf;
	}
	public String getLemma() {
		// Joins lemma and POS with an underscore, for example run and V give run_V.
		return lemma + "_" + pos;
	}
	public String getPOS() {
		return pos;
	}
	public ArrayList<ParsedSynset> getSenses() {
		return senses;
	}
	public int[] getCorrectSenses() {
		return correctSenses;
	}
	
	
	
	public AmbiguousWord(String lemma, String pos, String correctSenses,int index){
		
		this.index = index;
		// Requires Morphy to return at least one form; Input checks this before it constructs the
		// word.
		this.lemma=WordNet.Morphy(lemma, pos).get(0);
		this.pos = pos;	
		if(this.pos.equals("W"))
			this.pos = "R";
		// wnsn holds semicolon-separated 1-based sense numbers, for example 2;4 becomes {1,3}. Any
		// value other than U must be numeric, or parseInt throws.
		String[] split = correctSenses.split(";");
		this.correctSenses = new int[split.length];
		
		
		// Runs after the W to R mapping, so IDF and senses are looked up under the normalized POS.
		idf = WordNet.getIDF(getLemma());
		senses = WordNet.getLemma(this.lemma +"_"+ this.pos);
		
		if(!split[0].equals("U")) {
			int i=0; 
			for(String answer : split)
				this.correctSenses[i++]= Integer.parseInt(answer)-1;
		}
		else {
			// unknown answer: every sense counts as correct
			this.correctSenses = new int[senses.size()];
			for(int i =0; i< senses.size();i++)
				this.correctSenses[i]= i;
		}
	}
	/**
	 * Union of the synonyms of all senses, keeping the order of first occurrence.
	 */
	public ArrayList<String> getPossibleSynonyms(){
		ArrayList<String> synonyms = new ArrayList<String>();
		for (ParsedSynset ps : senses)
			synonyms.addAll(ps.getSynonyms());
		
		return Util.removeDuplicates(synonyms);
	}
	public ArrayList<String> getPossibleHypernyms(){
		ArrayList<String> hypernyms = new ArrayList<String>();
		for (ParsedSynset ps : senses){
			ArrayList<String> hyps = ps.getSyds("@");
			hyps.addAll(ps.getSyds("@i"));
			for (String hyp : hyps)
				hypernyms.addAll(WordNet.getSynset(hyp).getSynonyms());
		}
		return Util.removeDuplicates(hypernyms);
	}
}
