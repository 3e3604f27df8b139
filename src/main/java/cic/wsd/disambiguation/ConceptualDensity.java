/*
 * Scores each sense of the target word by how much the words around it in WordNet match the
 * context, then lets Decision pick the answer. For each sense, getTree gathers synonym lists from
 * the sense's hypernyms and from the other hyponyms of those hypernyms. Each list that contains
 * the target lemma or a window lemma adds one match. The matched words go to the Decision along
 * with the score.
 */
package cic.wsd.disambiguation;

import cic.wordnet.ParsedSynset;
import cic.wordnet.WordNet;
import cic.wsd.semcor.AmbiguousWord;
import cic.wsd.testing.Decision;

import java.util.ArrayList;

public class ConceptualDensity extends WSDAlgorithm {

	

	@Override
	public Decision disambiguate(AmbiguousWord target, ArrayList<AmbiguousWord> window) {
		ArrayList<ParsedSynset> senses ;
		Decision d;
		
		senses = target.getSenses();
		d = new Decision(target,window);
		
		for (int i = 0; i < senses.size();i++){
			double w=0;
			double m=0;
			// The bag is rebuilt for every sense but holds the same lemma_pos strings each time.
			ArrayList<String> bow = new ArrayList<String>();
			bow.add(target.getLemma());
			for (AmbiguousWord winword: window)
				bow.add(winword.getLemma());
			
			ArrayList<String> dwords = new ArrayList<String>();
			
			ArrayList<ArrayList<String>> cdwords = getTree(target.getSenses().get(i));
			for (ArrayList<String> synsets: cdwords){
				double t = 0.0;
				// The labelled break leaves the list at its first hit, so each list adds at most 1
				// to m and one word to dwords.
				loop :for (String word : synsets){
					for (String bword : bow)
						if (word.equals(bword)){
							t++;
							dwords.add(word);
							break loop;
						}
				}
				m += t;
			}
			
			// Score is m^0.1 times the average matches per synonym list. For example, 4 matches
			// over 8 lists gives 4^0.1 ≈ 1.149 times 0.5, which is about 0.574. A sense with no
			// hypernyms has no lists and keeps 0.
			if (cdwords.size() > 0)
				w = Math.pow(m,0.1)*(m/cdwords.size());
			
			
			d.setSense(i, w,dwords);
		}
		
		
		
		d.calculateAnswer();
		
		return d;
	}
	
	private ArrayList<ArrayList<String>> getTree(ParsedSynset sense){
		ArrayList<ArrayList<String>> tree = new ArrayList<ArrayList<String>>();
		ArrayList<String> hyps = sense.getSyds("@");
		hyps.addAll(sense.getSyds("@i"));
		for (String hyp : hyps){
			ParsedSynset ps = WordNet.getSynset(hyp);
			tree.add(ps.getSynonyms());
			ArrayList<String> aux = ps.getSyds("~");
			aux.addAll(ps.getSyds("~i"));
			for (String hypo : aux){
				ParsedSynset ps2 = WordNet.getSynset(hypo);
				// Leaves out the sense itself, so the target's own synonyms are not counted as
				// context.
				if (!ps2.equals(sense))
					tree.add(ps2.getSynonyms());
			}
		}
		return tree;
	}

	@Override
	public String toString() {
		return "ConceptualDensity";
	}

}
