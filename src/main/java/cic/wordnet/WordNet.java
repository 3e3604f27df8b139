/*
 * Loads WordNet dictionary files and derived sample and count files into static sorted lists, then
 * answers sense, morphology and IDF queries over them by binary search. loadWordNet must run
 * first: it fills the exception, sense-map and synset lists and maxCollocationSize, which Morphy,
 * Transform, getLemma and lemmatize read. loadDataBase then adds, for each named source, sample
 * texts to synsets and lemma counts for getIDF. The two parse methods build those source files
 * beforehand, one from SemCor XML and one from the glosses and quoted examples in the WordNet data
 * files, grouping tagged words into collocations through lemmatize. All state is static and
 * shared, so setPath must be called before any loading.
 */
package cic.wordnet;

import cic.wordnet.pairs.KeyArray;
import cic.wordnet.pairs.KeyString;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.tagger.maxent.MaxentTagger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WordNet {
	/**
	 * Prefix put directly before every "Resources/..." path, so a non-empty value needs a trailing
	 * separator; empty means relative to the working directory.
	 */
	static String path ="";
	/**
	 * Lemma to total count, kept as a string and summed over loaded sources; sorted at the end of
	 * loadDataBase so getIDF can binary search it.
	 */
	static ArrayList<KeyString> wordCounts;
	/**
	 * Sense maps keyed "lemma_P" (P one of N, V, J, R) holding that lemma's synset ids, each
	 * suffixed with the same tag; sorted so Morphy and getLemma can binary search by key.
	 */
	static ArrayList<KeyArray > synMaps;
	static ArrayList<ParsedSynset> synsets;
	/**
	 * Inflected form keyed "form_P", with its base forms joined by ";".
	 */
	static ArrayList<KeyString> exceptions;
	static ArrayList<String> prepositions;
	/**
	 * Number of synsets loaded, used as the document count in getIDF.
	 */
	static int glossCount;
	/**
	 * Largest number of underscore-separated words in any index lemma; bounds the window lemmatize
	 * tries, and stays 0 until loadWordNet runs.
	 */
	static int maxCollocationSize;
	
	/**
	 * These getters return the shared lists themselves, so changes made by callers affect later
	 * lookups.
	 */
	public static ArrayList<KeyArray> getSynsets(){
		
		return synMaps;
	}
	
	public static ArrayList<ParsedSynset> getGlosses(){
		
		return synsets;
	}
	
	public static ArrayList<KeyString> getExceptions(){
		return exceptions;
	}
	
	public static ArrayList<String> getPrepositions(){
		return prepositions;
	}
	
	public static int getGlossCount(){
		return glossCount;
	}
	
	public static int getMaxCollocationSize(){
		return maxCollocationSize;
	}
	
	/**
	 * Requires loadWordNet and a known id: an absent sid makes binarySearch return a negative
	 * index, so get throws.
	 */
	public static ParsedSynset getSynset(String sid){
		
		return synsets.get(Collections.binarySearch(synsets,sid));
	}
	
	/**
	 * Smoothed inverse document frequency: with glossCount 1000 and a stored count of 9, the
	 * result is ln(1000/10), about 4.61. An unseen lemma gets ln(glossCount), the same as a count
	 * of 0. Needs loadDataBase first, since wordCounts is only created there.
	 */
	public static double getIDF(String lemma){
		int i=Collections.binarySearch(wordCounts, lemma);
		if (i>=0){
			return Math.log(glossCount/(1.0+Integer.parseInt(wordCounts.get(i).getString())));
		}
		return Math.log(glossCount);
	}
	
	public static void loadWordNet() throws Exception{
		FileReader f;
		ArrayList<FileReader> data = new ArrayList<FileReader>(4);
		ArrayList<FileReader> exc = new ArrayList<FileReader>(4);
		ArrayList<FileReader> index = new ArrayList<FileReader>(4);
		// Capacities only presize the lists; the files decide the real sizes.
		synMaps= new ArrayList<KeyArray>(155290);
		synsets= new ArrayList<ParsedSynset>(117660);
		exceptions=new ArrayList<KeyString>(5960);
		glossCount=0;
		
		// The order of each reader list matters: position i becomes the tag via getPOS(i), so 0
		// noun, 1 verb, 2 adjective, 3 adverb.
		data.add(new FileReader(path + "Resources/wordnet/data.noun"));
		data.add(new FileReader(path + "Resources/wordnet/data.verb"));
		data.add(new FileReader(path + "Resources/wordnet/data.adj"));
		data.add(new FileReader(path + "Resources/wordnet/data.adv"));
		
		exc.add(new FileReader(path + "Resources/wordnet/noun.exc"));
		exc.add(new FileReader(path + "Resources/wordnet/verb.exc"));
		exc.add(new FileReader(path + "Resources/wordnet/adj.exc"));
		exc.add(new FileReader(path + "Resources/wordnet/adv.exc"));
		
		index.add(new FileReader(path + "Resources/wordnet/index.noun"));
		index.add(new FileReader(path + "Resources/wordnet/index.verb"));
		index.add(new FileReader(path + "Resources/wordnet/index.adj"));
		index.add(new FileReader(path + "Resources/wordnet/index.adv"));
		
		int i;
		String line, pos;
		String tokens[];
		BufferedReader in;
		prepositions=new ArrayList<String>(70);
		System.out.println("Loading prepositions");
		f = new FileReader(path + "Resources/wordnet/prepositions");
		in = new BufferedReader(f);
		for (line = in.readLine(); line != null; line = in.readLine())
			prepositions.add(line);
		
		in.close();
		f.close();
		Collections.sort(prepositions);
		System.out.println("Loading exception list");
		i=0;
		for (FileReader inf : exc) {
			pos = "_" + getPOS(i);
			in = new BufferedReader(inf);
			for (line = in.readLine(); line!= null; line = in.readLine()) {
				// Each line is an inflected form followed by one or more bases; extra bases are
				// folded into tokens[1], so "axes ax axis" in noun.exc becomes key "axes_N" with
				// value "ax;axis".
				tokens = line.split(" ");
				for (int j = 2; j < tokens.length; j++) {
					tokens[1] += ";" + tokens[j];
				}
				exceptions.add(new KeyString(tokens[0] + pos, tokens[1]));
			}
			in.close();
			inf.close();
			i++;
		}
		// Sorting is required because Morphy finds exceptions by binary search.
		Collections.sort(exceptions);
		i=0;
		System.out.println("Loading sense maps");
		maxCollocationSize = 0;
		for (FileReader inf:index) {
			pos="_"+getPOS(i);
			in = new BufferedReader(inf);
			for (line = in.readLine(); line!= null; line = in.readLine()) {
				// Header lines start with a space and are skipped.
				if (!line.startsWith(" ")) {
					tokens = line.split(" ");
					// Collocations are stored with underscores, so "ice_cream" counts as 2 words.
					int x = tokens[0].split("_").length;
					if (x > maxCollocationSize)
						maxCollocationSize = x;
					// Key is the lemma plus tag, such as "dog_N"; parseSenseMap returns the synset
					// offsets with the same tag appended.
					synMaps.add(new KeyArray(tokens[0]+pos, parseSenseMap(tokens, pos)));
				}
			}
			in.close();
			inf.close();
			i++;
		}
		Collections.sort(synMaps);
		i=0;
		System.out.println("Loading glosses");
		for (FileReader inf: data) {
			in = new BufferedReader(inf);
			for (line = in.readLine(); line!= null; line = in.readLine()) {
				// Header lines of the data files begin with two spaces; every other line is one
				// synset.
				if (!line.startsWith("  ")) {
					synsets.add(parseGloss(line, i));
				}
			}
			in.close();
			inf.close();
			i++;
		}

		
		// Counted after all four data files, so getIDF treats each synset as one document.
		glossCount+=synsets.size();
		Collections.sort(synsets);
		
		// Clearing only drops references; each reader was already closed in its loop.
		data.clear();
		exc.clear();
		index.clear();
	}

	/**
	 * sampleSources is a ";"-separated list of names, each expected both under Resources/samples
	 * and Resources/counts, as written by the parse methods.
	 */
	public static void loadDataBase(String sampleSources) throws Exception{
		loadWordNet();
		wordCounts= new ArrayList<KeyString>(); 

		String[] sources = sampleSources.split(";");
		for (String source: sources) {
			// Any failure for one source, such as a missing file or an unknown synset id, is
			// reported and that source's remaining samples and its counts are skipped; samples
			// already added stay.
			try {
				System.out.println("Loading " + source + " samples");
				FileReader in = new FileReader(path + "Resources/samples/"+source );
				loadSamplesFromSource(in);
				in.close();
				System.out.println("Loading " + source + " counts");
				in = new FileReader(path + "Resources/counts/"+source );
				loadCountsFromFile(in);
			} catch (Exception e) {
				System.out.println("Error: Must parse "+source+" first!");
			}
		}

		System.out.println("Setting word counts for IDF calculation");
		wordCounts.trimToSize();
		// Sorted so getIDF can binary search by lemma.
		Collections.sort(wordCounts);
		
	}

	/**
	 * Each line is "lemma|count"; when indexOf finds an entry for that lemma from an earlier
	 * source, the counts are added as integers, so "dog_N|3" then "dog_N|2" store "5". Each line
	 * scans the whole list.
	 */
	private static void loadCountsFromFile(FileReader input) throws Exception{
		String line;
		String[] tokens;
		KeyString ks;
		int index;
		BufferedReader in = new BufferedReader(input);
		for(line=in.readLine();line!=null;line=in.readLine()){
			tokens=line.split("\\|");
			index=wordCounts.indexOf(new KeyString(tokens[0]));
			if(index>=0){
				ks=wordCounts.get(index);
				ks.setString(String.valueOf(Integer.parseInt(ks.getString())+Integer.parseInt(tokens[1])));
			}else{
				wordCounts.add(new KeyString(tokens[0],tokens[1]));
			}
		}
		in.close();
		
	}
	
	/**
	 * Needs loadWordNet first, since getLemma reads the sense maps. Every file under source is
	 * parsed as XML, and the samples and counts are written to files named after source itself.
	 */
	public static void parseSamplesFromSemCor(String source) throws Exception{
		
		File fs = new File(source);
		ArrayList<File> files = getAllFiles(fs);
		
		DocumentBuilderFactory fact;
		DocumentBuilder builder;
		Document doc;
		NodeList sentences,words;
		Element sentence,word;
		String sample,outline,pos;
		ArrayList<String> lemmas,sids;
		KeyString ks;
		int index=0,k;
		String[] correct;
		ArrayList<KeyString> counts = new ArrayList<KeyString>();
		ArrayList<ParsedSynset> senses;
		
		FileWriter writers=new FileWriter(path+"Resources/samples/"+ fs.getName());
		FileWriter writerc=new FileWriter(path+"Resources/counts/"+fs.getName());
		BufferedWriter outs=new BufferedWriter(writers);
		BufferedWriter outc=new BufferedWriter(writerc);
		
		for (File file:files) {
			fact = DocumentBuilderFactory.newInstance();
			// do not resolve external entities from the corpus files
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fact.setXIncludeAware(false);
			builder = fact.newDocumentBuilder();
			doc = builder.parse(file);
			sentences = doc.getElementsByTagName("s");
			for (int i = 0; i < sentences.getLength(); i++) {
				System.out.println("Parsing "+file.getName()+" sentence " +(i+1));
				sentence = (Element) sentences.item(i);
				sample = " ";
				lemmas = new ArrayList<String>(20);
				sids = new ArrayList<String>(20);
				words = sentence.getElementsByTagName("wf");
				for (int j = 0; j < words.getLength(); j++) {
					word = (Element) words.item(j);
					// The sentence starts with a space and each word is followed by one, so after
					// the final trim it reads " The cat sat".
					sample += word.getChildNodes().item(0).getNodeValue() + " ";
					if (word.getAttribute("cmd").equals("done")
									&& word.getAttribute("lemma").length() > 0) {
						// The first letter of the pos attribute becomes the tag, with W folded
						// into the adverb tag R.
						pos=word.getAttribute("pos").substring(0, 1).toUpperCase();
						if (pos.equals("W"))
							pos = "R";
						lemmas.add(word.getAttribute("lemma")+"_"+pos);
						senses = getLemma(word.getAttribute("lemma")
								+ "_" + pos);
						if (senses.size() > 0) {
							// wnsn holds 1-based sense numbers separated by ";" into getLemma's
							// order; "U" takes every sense and out-of-range numbers are dropped,
							// so "2;5" with three senses adds only the second.
							correct = word.getAttribute("wnsn").split(";");
							for (String c:correct) {
								if (c.equals("U")) {
									for (ParsedSynset s :senses) {
										sids.add(s.getSid());
									}
								} else {
									index = Integer.parseInt(c) - 1;
									if (index < senses.size()&&index >= 0) {
										sids.add(senses.get(index).getSid());
									}
								}
							}
						}
					}

				}
				sample=sample.substring(0,sample.length()-1);
				outline="";
				// One output line per collected sense id, each "sid|sentence|lemmas", so a
				// sentence with three sense ids yields three lines sharing the same sentence and
				// lemma list.
				for(String s:sids){
					outline=s+"|"+sample+"|";
					for(String l:lemmas)
						outline+=l+" ";
					
					// Drops the trailing space after the last lemma.
					outline=outline.substring(0,outline.length()-1);
					outs.write(outline+"\n");
				}
				// Counts every lemma occurrence in the sentence once, not once per sense line.
				for(String l:lemmas){
					ks=new KeyString(l,"1");
					k=counts.indexOf(ks);
					if(k>=0){
						ks=counts.get(k);
						ks.setString(String.valueOf(Integer.parseInt(ks.getString())+1));
					}else{
						counts.add(ks);
					}
				}
			}

		}
		for(KeyString ks1:counts)
			outc.write(ks1.getKey()+"|"+ks1.getString()+"\n");

		outs.close();
		outc.close();
		writers.close();
		writerc.close();
	
	}
	
	/**
	 * Collects the regular files under source depth first; a plain file yields a one-element list.
	 */
	public static ArrayList<File> getAllFiles(File source) throws Exception{
		ArrayList<File> files = new ArrayList<File>();
		if(source.isDirectory()){
			for(File file: source.listFiles()){
				files.addAll(getAllFiles(file));
			}
			return files;
		}
		files.add(source);
		return files;
	}
	
	/**
	 * Needs loadWordNet first, since lemmatize uses Morphy and maxCollocationSize. Writes
	 * samples/WNGlosses and samples/WNSamples as "sid|text|lemmas" lines, and per-lemma counts to
	 * the matching files under counts.
	 */
	public static void parseSamplesFromWordNet() throws Exception{
		ArrayList<KeyString> gcounts = new ArrayList<KeyString>();
		ArrayList<KeyString> scounts = new ArrayList<KeyString>();
		int index;
		BufferedReader in;
		String line;
		String[] tokens;
		KeyString ks;
		String pos,sample,sid,lineout;
		String[] samples;
		ArrayList<ArrayList<String>> parsedGloss;
		ArrayList<ArrayList<String>> parsedSample;
		
		MaxentTagger tagger=new MaxentTagger(path+ "Resources/taggermodels/left3words-wsj-0-18.tagger");
		ArrayList<FileReader> data = new ArrayList<FileReader>(4);
		
		data.add(new FileReader(path + "Resources/wordnet/data.noun"));
		data.add(new FileReader(path + "Resources/wordnet/data.verb"));
		data.add(new FileReader(path + "Resources/wordnet/data.adj"));
		data.add(new FileReader(path + "Resources/wordnet/data.adv"));
		
		
		System.out.println("Loading glosses and creating parsed files");
		
		int i=0;
		int z = 0;
		FileWriter writeg=new FileWriter(path+"Resources/samples/WNGlosses");
		FileWriter writes=new FileWriter(path+"Resources/samples/WNSamples");
		BufferedWriter outg=new BufferedWriter(writeg);
		BufferedWriter outs=new BufferedWriter(writes);

		FileWriter writecg=new FileWriter(path+"Resources/counts/WNGlosses");
		FileWriter writecs=new FileWriter(path+"Resources/counts/WNSamples");
		BufferedWriter outcg=new BufferedWriter(writecg);
		BufferedWriter outcs=new BufferedWriter(writecs);
		for (FileReader inf1: data) {
			in = new BufferedReader(inf1);
			for (line = in.readLine(); line!= null; line = in.readLine()) {
				if (!line.startsWith("  ")) {
					z++;
					if (z % 1000 == 0) {
						System.out.println("Parsing WordNet Synset " + z);
					}
					// Text after the first "|" is the gloss; splitting it on double quotes leaves
					// the definition at index 0 and quoted examples later, so for a gloss a pet;
					// "the dog barked", samples[0] is "a pet; " and samples[1] is "the dog
					// barked".
					tokens=line.split("\\|");
					pos=getPOS(i);
					// Same "offset_P" form as the ids stored by parseSenseMap, so
					// loadSamplesFromSource can find the synset.
					sid=tokens[0].split(" ")[0]+"_"+pos;
					samples = tokens[1].split("\"");
					sample=samples[0];
					
					lineout=sid+"|"+sample+"|";
					parsedGloss=lemmatize(sample, tagger);
					// If no collocation is recognised, open-class words are kept as tagged
					// instead; if even that is empty, the final trim removes the last "|" and the
					// line has two fields, which loadSamplesFromSource accepts.
					if(parsedGloss.size()==0){
						parsedGloss=softLemmatize(sample, tagger);
					}
					
					for(ArrayList<String> lemmas:parsedGloss){
						for(String lemma:lemmas){
							lineout+=lemma+" ";
							index=gcounts.indexOf(new KeyString(lemma));
							if(index<0){
								gcounts.add(new KeyString(lemma,"1"));
							}else{
								ks=gcounts.get(index);
								ks.setString(String.valueOf(Integer.parseInt(ks.getString())+1));
							}
						}
					}
					
					lineout=lineout.substring(0,lineout.length()-1)+"\n";
					outg.write(lineout);
					
					
					for (int k=1;k<samples.length;k++) {
						// Pieces of two or fewer words, such as the "; " separators between
						// examples, are skipped.
						if(samples[k].split(" ").length>2){
							sample=samples[k];
							lineout=sid+"|"+sample+"|";
							
							parsedSample=lemmatize(sample, tagger);
							for(ArrayList<String> lemmas:parsedSample){
								for(String lemma:lemmas){
									lineout+=lemma+" ";
									index=scounts.indexOf(new KeyString(lemma));
									if(index<0){
										scounts.add(new KeyString(lemma,"1"));
									}else{
										ks=scounts.get(index);
										ks.setString(String.valueOf(Integer.parseInt(ks.getString())+1));
									}
								}
							}
							
							lineout=lineout.substring(0,lineout.length()-1)+"\n";
							outs.write(lineout);	
						}
					}
				}	
			}
			in.close();
			inf1.close();
			i++;
		}
		
		for(KeyString k1: gcounts){
			outcg.write(k1.getKey()+"|"+k1.getString()+"\n");
		}
		for(KeyString k2: scounts){
			outcs.write(k2.getKey()+"|"+k2.getString()+"\n");
		}
		outcg.close();
		outcs.close();
		writecs.close();
		writecg.close();
		outg.close();
		outs.close();
		writes.close();
		writeg.close();
	}
	
	/**
	 * Each line is "sid|text|lemmas"; the text and lemma list are added to the synset named by
	 * sid, with a single empty lemma when the lemma field is missing. An unknown sid throws from
	 * getSynset and ends reading this file.
	 */
	private static void loadSamplesFromSource(FileReader input) throws Exception{
		String line;
		String[] tokens;
		BufferedReader in = new BufferedReader(input);
		ParsedSynset ps;
		try {
			for (line = in.readLine(); line != null; line = in.readLine()) {
				tokens=line.split("\\|");
				ps=getSynset(tokens[0]);
				if(tokens.length>2)
					ps.addBagOfWords(tokens[1],tokens[2].split(" "));
				else
					ps.addBagOfWords(tokens[1],new String[] {""});
				
			}
		} finally {
			in.close();
		}
	}
	
	/**
	 * Takes "lemma_P", such as "dogs_N": the last character is the tag and the last two are
	 * stripped before Morphy. Returns the synsets of each base form in Morphy's order, the order
	 * parseSamplesFromSemCor indexes with wnsn numbers; an unrecognised tag gives an empty list.
	 */
	public static ArrayList<ParsedSynset> getLemma(String lemma) {
		
		
		ArrayList<String> lemmas;
		ArrayList<ParsedSynset> senses;
		ArrayList<String> sids;
		String postag = lemma.substring(lemma.length()-1);
		if (postag.equals("W"))
			postag="R";
		int pos=getPOS(postag);
		postag="_"+postag;
		lemmas=Morphy(lemma.substring(0,lemma.length()-2),pos);
		senses=new ArrayList<ParsedSynset>(4);
		if(pos>=0){
			for (String lemmata: lemmas) {
				try {
					// A base form taken only from the exception list may have no sense map, or a
					// sid may have no synset; the negative search index then throws, and the
					// message is printed instead.
					sids=synMaps.get(Collections.binarySearch(synMaps,lemmata+postag)).getArray();
					for(String sid:sids)
						senses.add(synsets.get(Collections.binarySearch(synsets,sid)));
				} catch (Exception e) {
					System.out.println(lemma + " not found");
				}
			}		
			return senses;
		}
		return senses;
	}
	
	public static ArrayList<String> Morphy(String morph,String postag){
		return Morphy(morph,getPOS(postag));
	}
	/**
	 * Returns Transform's candidates that have a sense map for the tag, in order and without
	 * duplicates, followed by the exception bases for the form, which are not checked against the
	 * sense maps. A tag of -1 returns an empty list. Example: "churches" as noun gives candidates
	 * churches, church and churche, and only those indexed as nouns are kept.
	 */
	public static ArrayList<String> Morphy(String morph, int pos) {
		ArrayList<String> lemmatas;
		ArrayList<String> lemmas = new ArrayList<String>(5);
		String postag="_"+getPOS(pos);
		if (pos>=0) {
			lemmatas = Transform(morph, pos);
			for (String lemmata : lemmatas) {
				if ((Collections.binarySearch(synMaps,lemmata+postag) > -1)&&(!lemmas.contains(lemmata)))
					lemmas.add(lemmata);
			}
			int i=Collections.binarySearch(exceptions,morph+postag);
			if(i>-1){
				String[] exceptionLemmas=exceptions.get(i).getString().split(";");
				for(String lemmata:exceptionLemmas){
					if(!lemmas.contains(lemmata))
						lemmas.add(lemmata);
				}
			}
			return lemmas;
		}
		return lemmas;
	}

	/**
	 * Generates candidates by suffix rules, always starting with morph itself; the rules are not
	 * exclusive, so "boxes" yields both box and boxe. It recurses through Morphy, which filters
	 * each part against the sense maps.
	 */
	public static ArrayList<String> Transform(String morph, int pos) {
		ArrayList<String> lemmas = new ArrayList<String>(8);
		lemmas.add(morph);
		// Adverbs and any other value match no case, leaving only morph.
		switch (pos) {
		case 0: {
			// A two-word noun collocation is rebuilt from base forms of its parts as noun+noun,
			// noun+verb and adjective+noun; longer collocations get no part rewriting here.
			if (morph.contains("_")) {
				String split[] = morph.split("_");
				if (split.length == 2) {
					ArrayList<String> aux=Morphy(split[0], 0);
					ArrayList<String> aux2=Morphy(split[1], 0);
					for(String x:aux){
						for(String y:aux2){
							lemmas.add(x+"_"+y);
						}
					}
					aux=Morphy(split[0], 0);
					aux2=Morphy(split[1], 1);
					for(String x:aux){
						for(String y:aux2){
							lemmas.add(x+"_"+y);
						}
					}
					aux=Morphy(split[0], 2);
					aux2=Morphy(split[1], 0);
					for(String x:aux){
						for(String y:aux2){
							lemmas.add(x+"_"+y);
						}
					}
				}
				
			}
			// Base forms of the stem before "ful" get "ful" back.
			if (morph.endsWith("ful")) {
				ArrayList<String> aux=Morphy(morph.substring(0, morph.length() - 3),pos);
				for(String x:aux){
					lemmas.add(x+"ful");
				}
			}
			if (morph.endsWith("ses") || morph.endsWith("xes")
					|| morph.endsWith("zes") || morph.endsWith("ches")
					|| morph.endsWith("shes"))
				lemmas.add(morph.substring(0, morph.length() - 2));
			if (morph.endsWith("ies"))
				lemmas.add(morph.substring(0, morph.length() - 3) + "y");
			if (morph.endsWith("s"))
				lemmas.add(morph.substring(0, morph.length() - 1));
			// "women" gives "wom" + "an" = "woman".
			if (morph.endsWith("men"))
				lemmas.add(morph.substring(0, morph.length() - 2) + "an");
			break;
		}

		case 1: {
			if (morph.contains("_")) {
				// For a verb phrase with a preposition inside, such as "looked_up_to", the first
				// word is reduced as a verb, the last as a noun, the middle kept as is, and an
				// unmatched end word kept unchanged, giving "look_up_to" when "look" is indexed.
				if(hasPrepositions(morph)){
					String x,y,t;
					String split[] = morph.split("_");
					ArrayList<String> aux=Morphy(split[0], 1);
					ArrayList<String> aux2=Morphy(split[split.length-1], 0);
					if(aux.size()==0)
						aux.add(split[0]);
					if(aux2.size()==0)
						aux2.add(split[split.length-1]);
					for(Iterator<String> i=aux.iterator();i.hasNext();){
						x=i.next();
						for(Iterator<String> j=aux2.iterator();j.hasNext();){
							y=j.next();
							t=x;
							for(int k=1;k<split.length-1;k++){
								t+="_"+split[k];
							}
							t+="_"+y;
							lemmas.add(t);
						}
					}
				}else{
					String split[] = morph.split("_");
					if (split.length == 2) {
						ArrayList<String> aux=Morphy(split[0], 1);
						ArrayList<String> aux2=Morphy(split[1], 0);
						for(String x:aux){
							for(String y:aux2){
								lemmas.add(x+"_"+y);
							}
						}
					}
				}
			}
			// Both one and two letters are removed: "saved" gives "save" and "sav".
			if (morph.endsWith("es") || morph.endsWith("ed")) {
				lemmas.add(morph.substring(0, morph.length() - 1));
				lemmas.add(morph.substring(0, morph.length() - 2));
			}
			if (morph.endsWith("ies"))
				lemmas.add(morph.substring(0, morph.length() - 3) + "y");
			if (morph.endsWith("s"))
				lemmas.add(morph.substring(0, morph.length() - 1));
			// "making" gives "make" and "mak".
			if (morph.endsWith("ing")) {
				lemmas.add(morph.substring(0, morph.length() - 3) + "e");
				lemmas.add(morph.substring(0, morph.length() - 3));
			}
			break;
		}
		case 2: {
			// "larger" gives "large" and "larg"; likewise "largest" gives "large" and "larg".
			if (morph.endsWith("er")) {
				lemmas.add(morph.substring(0, morph.length() - 1));
				lemmas.add(morph.substring(0, morph.length() - 2));
			}
			if (morph.endsWith("est")) {
				lemmas.add(morph.substring(0, morph.length() - 2));
				lemmas.add(morph.substring(0, morph.length() - 3));
			}
			break;
		}
		}

		return lemmas;
	}
	
	/**
	 * Only interior words are checked, so a two-word phrase such as "look_up" never counts.
	 */
	public static boolean hasPrepositions(String morph){
		String [] split=morph.split("_");
		for(int i=1;i<split.length-1;i++){
			if(prepositions.contains(split[i])){
				return true;
			}
		}
		return false;
	}

	/**
	 * Index line layout: lemma, pos, synset count, pointer count, that many pointer symbols, sense
	 * count, tagged-sense count, then offsets. With a pointer count of 5, i = 9 holds the sense
	 * count and the offsets start at 11.
	 */
	private static ArrayList<String> parseSenseMap(String[] tokens, String pos) {
		int i,limit;
		ArrayList<String> aux;
		i=4+Integer.parseInt(tokens[3]);
		limit = Integer.parseInt(tokens[i]);
		i += 2;
		aux = new ArrayList<String>(limit);
		for (int z = 0; z < limit; z++) {
			aux.add(tokens[i] + pos);
			i++;
		}
		return aux;
	}

	/**
	 * Data line layout before "|": offset, lexical file number, type, word count in hex, word and
	 * lex id pairs, then a decimal pointer count and four tokens per pointer. A word count "0a"
	 * means ten words, read from tokens 4, 6, ..., 22, with the pointer count at 24. Later fields
	 * and the gloss are not read here.
	 */
	private static ParsedSynset parseGloss(String line, int pos) {
		String[] tokens,gloss;
		ArrayList<String> synonyms;
		ParsedSynset ps;
		String postag;
		int i,limit;
		gloss = line.split("\\|");
		tokens = gloss[0].split(" ");
		postag = "_" + getPOS(pos);
		i = 4;
		limit = Integer.valueOf(tokens[3],16);
		synonyms = new ArrayList<String>(limit);
		for (int z = 0; z < limit; z++) {
			synonyms.add(tokens[i] + postag);
			i += 2;
		}
		ps = new ParsedSynset(tokens[0], getPOS(pos), synonyms);
		limit = Integer.parseInt(tokens[i]);
		i++;
		for (int z = 0; z < limit; z++) {
			// Each relation is stored under its pointer symbol.
			ps.addRelation(tokens[i],
					new Relation(tokens[i], tokens[i+1], tokens[i+2], tokens[i+3]));
			i += 4;
		}
		return ps;
	}
	
	/**
	 * Inverse of getPOS(String) for 0 to 3; any other value gives "", so callers building "_" plus
	 * the tag get a bare "_".
	 */
	public static String getPOS(int pos){
		String postag = "";
		switch (pos) {
			case 0:{
				postag+="N";
				break;
			}
			case 1:{
				postag+="V";
				break;
			}
			case 2:{
				postag+="J";
				break;
			}
			case 3:{
				postag+="R";
				break;
			}
			default:{}
		}
		return postag;
	}
	/**
	 * Groups tagged words greedily into the longest known collocations. At each position it tries
	 * from maxCollocationSize words down to one, looking each underscore-joined lowercase
	 * candidate up through Morphy under the first word's tag, then the last word's; on a hit the
	 * bases are stored with "_" and that tag and the window is consumed. Tags are the first letter
	 * of the tagger's tag, so "W" can appear, which getLemma maps to R.
	 */
	public static ArrayList<ArrayList<String>> lemmatize(String line, MaxentTagger tagger){
		 
		List<List<HasWord>> sentences = MaxentTagger
				.tokenizeText(new StringReader(line));
		ArrayList<TaggedWord> tSentence = new ArrayList<TaggedWord>();
		for (List<HasWord> sentence : sentences) {
			tSentence.addAll(tagger.tagSentence(sentence));
		}
		ArrayList<String> lemmas,temp;
		ArrayList<ArrayList<String>> aux=new ArrayList<ArrayList<String>>(tSentence.size());
		int i,j;
		while (tSentence.size() > 0) {
			String comp = "";
			String pos = tSentence.get(0).tag().substring(0, 1);

			// try the longest collocation first and shrink it until a lemma is found
			i = tSentence.size() > maxCollocationSize ? maxCollocationSize : tSentence.size();
			while (i > 0) {
				comp = tSentence.get(0).word().toLowerCase();
				for (j = 1; j < i; j++) {
					comp += "_" + tSentence.get(j).word().toLowerCase();
				}

				temp = Morphy(comp, pos);
				// Only a multi-word window retries with the last word's tag, so "hot dog" tagged
				// adjective then noun is found under the noun tag when indexed only as a noun.
				if (temp.size() == 0 && i > 1) {
					temp = Morphy(comp, tSentence.get(i - 1).tag().substring(0, 1));
					if (temp.size() > 0)
						pos = tSentence.get(i - 1).tag().substring(0, 1);
				}
				if (temp.size() > 0) {
					lemmas=new ArrayList<String>();
					for(String lemma:temp){
						lemmas.add(lemma + "_" + pos);
					}
					aux.add(lemmas);
					break;
				}
				i--;
			}
			// No window matched, so the first word is dropped with no output; punctuation usually
			// ends here because its tag letter maps to -1.
			if(i==0)
				i++;
			for (; i > 0; i--)
				tSentence.remove(0);
		}
		return aux;
		
	}
	/**
	 * Keeps each word whose tag letter is N, V, J, R or W, unchanged and unchecked against the
	 * sense maps, as a one-element group.
	 */
	public static ArrayList<ArrayList<String>> softLemmatize(String line, MaxentTagger tagger){
		 
		List<List<HasWord>> sentences = MaxentTagger
				.tokenizeText(new StringReader(line));
		ArrayList<TaggedWord> tSentence = new ArrayList<TaggedWord>();
		for (List<HasWord> sentence : sentences) {
			tSentence.addAll(tagger.tagSentence(sentence));
		}
		ArrayList<ArrayList<String>> aux=new ArrayList<ArrayList<String>>(tSentence.size());
		ArrayList<String> x;
		String pos;
		for(TaggedWord word:tSentence){
			pos=word.tag().substring(0,1);
			if(getPOS(pos)>=0){
				x=new ArrayList<String>(1);
				x.add(word.word()+"_"+pos);
				aux.add(x);
			}
		}
		return aux;		
	}
	/**
	 * Maps a tag letter to the file index: N 0, V 1, J 2, R or W 3, anything else -1.
	 */
	public static int getPOS(String pos){
		int postag = -1;
		if (pos.equals("N"))
			postag=0;
		if (pos.equals("V"))
			postag=1;
		if (pos.equals("J"))
			postag=2;
		if (pos.equals("R")||pos.equals("W"))
			postag=3;
		return postag;
	}

	/**
	 * Expects one argument "lemma_P" and prints each sense numbered from 1 with its synonyms and
	 * loaded samples; both WordNet sample sources must have been parsed already.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 0) {
			loadDataBase("WNGlosses;WNSamples");
			ArrayList<ParsedSynset> pss = getLemma(args[0]);
			int i = 1;
			for (ParsedSynset ps : pss) {
				System.out.println(args[0] + "@" + i + ":"
						+ ps.getSynonyms());
				for (String sample : ps.getSamples()) {
					System.out.println("\t" + sample);
				}
				i++;
			}
		} else {
			System.out.println("Usage java -jar cicwn.jar lemma_P");
			System.out.println("This command is a simple test of WordNet dict command");
		}

	}
	
	/**
	 * Must be set before loading or parsing, since every resource path is built from it when the
	 * file is opened.
	 */
	public static void setPath(String path) {
		WordNet.path = path;
	}

}
