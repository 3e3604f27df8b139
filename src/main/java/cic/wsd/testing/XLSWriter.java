/*
 * Builds a multi-sheet Excel report, using the jxl library, for a list of
 * word-sense-disambiguation test runs. writeXLS creates the workbook and its sheets at fixed tab
 * positions. It then passes each sheet, together with the whole test list, to one private filler
 * method, and finally writes and closes the file. Each filler walks the tests in list order and
 * stacks them down the sheet with a row counter, except the detail sheet, which places them side
 * by side in column bands. Per-document rows assume that a test's getDocs(), getSummaries() and
 * getAnswers() lists are index-aligned.
 */
package cic.wsd.testing;

import cic.wordnet.WordNet;
import cic.wsd.semcor.Input;
import cic.wsd.semcor.Util;
import cic.wsd.windowing.Condition;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map.Entry;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public final class XLSWriter 
{
  /**
   * Shared by every sheet; the "###.##" pattern shows at most two decimal places, so 0.66666 is
   * displayed as 0.67.
   */
  static WritableCellFormat number = new WritableCellFormat(new NumberFormat("###.##"));
  /**
   * Bold italic Arial 11 with the same two-decimal pattern; used for totals, overall rows and IDF
   * cells so they stand out from per-document figures.
   */
  static WritableCellFormat boldnumber = new WritableCellFormat(
    new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD, true), 
    new NumberFormat("###.##"));
  
  /** Generates an XLS file containing the report. */
  public static void writeXLS(File file, ArrayList<Test> tests, boolean loadDetailedSheet) throws Exception
  {
    System.out.println("Saving " + file.getName());
    // Cells added to the sheets are only flushed to the file by write(), so write() must run
    // before close().
    WritableWorkbook workbook = Workbook.createWorkbook(file);
    // The sheet indices fix the tab order; the optional detail sheet takes index 5, after the five
    // fixed sheets.
    WritableSheet header = workbook.createSheet("Experimental setup", 0);
    WritableSheet performance = workbook.createSheet("Performance", 1);    
    WritableSheet summary = workbook.createSheet("Decisions summary", 2);
    WritableSheet docs = workbook.createSheet("Problem summary", 3);
    WritableSheet misc = workbook.createSheet("Miscelaneous", 4);

    // The detail sheet is optional because it gets one row for every positively weighted sense of
    // every attempted decision, and can grow far larger than the other sheets.
    if (loadDetailedSheet)
    {
      WritableSheet detail = workbook.createSheet("Decisions detail", 5);
      addDecisionsDetailSheet(detail, tests);
    }
    
    addHeader(header, tests);
    addPerformanceSheet(performance, tests);
    addDecisionsSumSheet(summary, tests);
    addProblemSummary(docs, tests);
    addMiscSheet(misc, tests);
      
    workbook.write();
    workbook.close();
  }

  /**
   * Reads the knowledge sources and retrieved senses from the first test only, so an empty list
   * throws IndexOutOfBoundsException. Each test block has a title row, five setting rows and one
   * row per condition, followed by a blank row. For example, a test starting at row 6 with two
   * conditions uses rows 6–13, leaves row 14 blank, and the next test starts at row 15.
   */
  private static void addHeader(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {
    Test sample = tests.get(0);
    sheet.addCell(new Label(0,0,"CICNLP output file. Created by: Doe J., Roe R. & Smith A."));
    sheet.addCell(new Label(0,2,"Knowledge Source:"));
    sheet.addCell(new Label(1,2,sample.getKNSources()));      
    sheet.addCell(new Label(1,3,"* Retrieved Senses:"));
    sheet.addCell(new Label(2,3,sample.getRetrievedSenses()));
      
    sheet.addCell(new Label(0,5,"Tests"));
    
    int offset = 6;
    int i = 1;
    for(Test test : tests)
    {
      sheet.addCell(new Label(0,offset,"Test "+i));
      offset++;
      sheet.addCell(new Label(1,offset,"* WSD method:"));
      sheet.addCell(new Label(2,offset,test.getAlgorithm().toString()));
      offset++;
      sheet.addCell(new Label(1,offset,"* Back-off method:"));
      // A null back-off or tie method is written as "none", so the cell is never left empty.
      if(test.getBackoff() != null)
        sheet.addCell(new Label(2,offset,test.getBackoff().toString()));
      else
        sheet.addCell(new Label(2,offset,"none"));
      
      offset++;
      sheet.addCell(new Label(1,offset,"* Tie solving method:"));
      if(test.getTie()!=null)
        sheet.addCell(new Label(2,offset,test.getTie().toString()));
      else
        sheet.addCell(new Label(2,offset,"none"));
      
      offset++;
      sheet.addCell(new Label(1,offset,"* Window size:"));
      sheet.addCell(new Label(2,offset,String.valueOf(test.getWindowSize())));
      offset++;
      sheet.addCell(new Label(1,offset,"* Windowing Conditions:"));
      offset++;
      for(Condition condition : test.getConditions())
      {
        sheet.addCell(new Label(2, offset, condition.toString()));
        offset++;
      }
      
      offset++;
      i++;
    }
  }
  
  /**
   * Each test gets its own six-column band starting at goffset (0, 6, 12, …), and the row counter
   * restarts at 4 for every test. Within a band, each document row is followed, for each attempted
   * decision, by a header row, a value row, a sense-table header, one row per sense with positive
   * weight, and two blank rows. Decisions that were not attempted are skipped entirely.
   */
  private static void addDecisionsDetailSheet(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {
    int goffset = 0;
    int t = 1;
    for(Test test : tests)
    {
      int offset = 4;
      sheet.addCell(new Label(goffset, offset, "Tests " + t));
      offset++;      
      t++;
      
      for(int i = 0; i < test.getDocs().size(); i++)
      {
        Input doc = test.getDocs().get(i);
        // getAnswers() is indexed in parallel with getDocs(): entry i holds the decisions made for
        // document i.
        ArrayList<Decision> decisions = test.getAnswers().get(i);
        sheet.addCell(new Label(goffset, offset, "Document:"));
        sheet.addCell(new Label(goffset + 1, offset, doc.toString()));
        offset++;
        
        for(Decision decision : decisions)
        {
          if(decision.isAttempted())
          {
            sheet.addCell(new Label(goffset + 1, offset, "Lemma"));
            sheet.addCell(new Label(goffset + 2, offset, "Polysemy"));
            sheet.addCell(new Label(goffset + 3, offset, "Correct Answers"));
            sheet.addCell(new Label(goffset + 4, offset, "Approach Answer"));
            sheet.addCell(new Label(goffset + 5, offset, "Window"));

            offset++;
            sheet.addCell(new Label(goffset + 1, offset, decision.getTarget().getLemma()));
            // Polysemy is written as the number of senses the target word has.
            sheet.addCell(new Number(goffset + 2, offset, decision.getTarget().getSenses().size()));
            sheet.addCell(new Label(goffset + 3, offset, Arrays.toString(decision.getTarget().getCorrectSenses())));
            sheet.addCell(new Label(goffset + 4, offset, decision.getAnswersString()));
            sheet.addCell(new Label(goffset + 5, offset,decision.getWindowPrint()));
            offset++;
            sheet.addCell(new Label(goffset + 1, offset, "Sense"));
            sheet.addCell(new Label(goffset + 2, offset, "Weight"));
            sheet.addCell(new Label(goffset + 3, offset, "Words"));
            offset++;
            
            // j counts every weight, including skipped zero weights, so the printed sense number
            // j+1 and getDecisionWords(j) stay aligned with the weight's position; weights {0,
            // 0.5, 0.2} yield rows for senses 2 and 3.
            int j = 0;
            for(double w : decision.getWeights())
            {
              if(w > 0)
              {
                sheet.addCell(new Number(goffset + 1, offset, j+1));
                sheet.addCell(new Number(goffset + 2, offset, w));
                sheet.addCell(new Label(goffset + 3, offset, decision.getDecisionWords(j).toString()));
                offset++;
              }
              j++;
            }
            offset++;
            offset++;
          }
        }
        offset++;
      }
      offset++;
      goffset += 6;
    }
  }
  
  /**
   * For each test, merges the per-document lemma counts from every Summary into one array per
   * lemma. Slot i holds the attempts in document i (aux[0]), slot docs holds total attempts, and
   * slot docs+1 holds total correct answers (aux[1]). With three documents, a lemma seen as {2,1}
   * in document 0 and {1,1} in document 2 ends as [2,0,1,3,2].
   */
  private static void addDecisionsSumSheet(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {
    int goffset = 4;
    int t = 1;
    for(Test test : tests)
    {
      // Per lemma: attempts per document, then overall attempts and overall correct answers
      HashMap<String, int[]> globalLemmas = new HashMap<String, int[]>();
      int i = 0;
      // docs is taken from the number of summaries, while the header columns come from getDocs();
      // the two sizes must match for the columns to line up.
      int docs = test.getSummaries().size();
      
      for(Summary summary : test.getSummaries())
      {
        for(Entry<String, int[]> entry : summary.getDecisionLemmas().entrySet())
        {
          if(globalLemmas.containsKey(entry.getKey()))
          {
            int count[] = globalLemmas.get(entry.getKey());
            int aux[] = entry.getValue();
            count[i] += aux[0];
            count[docs] += aux[0];
            count[docs + 1] += aux[1];
          }
          else
          {
            // Java zero-fills new int arrays, so every slot starts at 0 before the first
            // document's counts are added.
            int[] count = new int[(docs+2)];
            for(int j = 0; j < docs +1; j++)
              count[j] = 0;
            int[] aux = entry.getValue();
            count[i] += aux[0];
            count[docs] += aux[0];
            count[docs + 1] += aux[1];
            globalLemmas.put(entry.getKey(), count);
          }
        }
        i++;
      }

      int offset = 0;
      sheet.addCell(new Label(0,goffset,"Test "+t));
      t++;
      goffset++;
      sheet.addCell(new Label(0, goffset, "Lemma" ));

      for(Input doc : test.getDocs())
      {
        sheet.addCell(new Label(1+offset, goffset, doc.toString() ));
        offset++;
      }
      sheet.addCell(new Label(1+offset, goffset, "Overall attempts" ));
      sheet.addCell(new Label(2+offset, goffset, "Overall correct answers" ));
      sheet.addCell(new Label(3+offset, goffset, "IDF" ));
      goffset++;

      // HashMap iteration order is unspecified, so lemma rows are not in alphabetical or
      // first-seen order.
      for(Entry<String, int[]> entry : globalLemmas.entrySet())
      {
        int counts [] = entry.getValue();
        sheet.addCell(new Label(0,goffset,entry.getKey()));
        // Only the last two slots, the overall attempts and overall correct answers, are drawn
        // bold.
        for(int z = 0; z < counts.length; z++)
          if(z < counts.length-2)
            sheet.addCell(new Number(1+z, goffset, counts[z], number));
          else
            sheet.addCell(new Number(1+z, goffset, counts[z], boldnumber));
        
        // The IDF value goes in the first column after the counts, 1 + counts.length.
        sheet.addCell(new Number(1 + counts.length, goffset, WordNet.getIDF(entry.getKey()), boldnumber));
        goffset++;
      }
      // Together with the increment after the last lemma row, these leave three blank rows before
      // the next test's title.
      goffset++;
      goffset++;
      goffset++;
    }
  }
  
  /**
   * Counts how often each lemma appears in each document, using only the first test's documents;
   * those are presumed to be shared by all tests. The size of each list in doc.getIndex() is taken
   * as the number of appearances. Each array has one slot per document plus a total slot at index
   * docs.
   */
  private static void addProblemSummary(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {
    HashMap<String, int[]> globalLemmas = new HashMap<String, int[]>();
    int goffset = 3;
    int i = 0;
    // An empty test list throws here, because tests.get(0) is read before any check.
    int docs = tests.get(0).getDocs().size();

    for(Input doc : tests.get(0).getDocs())
    {
      for(Entry<String, ArrayList<Integer>> entry : doc.getIndex().entrySet())
      {
        if(globalLemmas.containsKey(entry.getKey()))
        {
          int count[] = globalLemmas.get(entry.getKey());
          count[i]+=entry.getValue().size();
          count[docs]+=entry.getValue().size();          
        }
        else
        {
          int[] count = new int[(docs+1)];
          for(int j = 0; j < docs +1; j++)
            count[j] = 0;
          count[i]+=entry.getValue().size();
          count[docs]+= entry.getValue().size();
          globalLemmas.put(entry.getKey(), count);
        }
      }
      i++;
    }
    
    sheet.addCell(new Label(0, goffset, "Lemma" ));
    
    int offset = 0;
    for(Input doc : tests.get(0).getDocs())
    {
      sheet.addCell(new Label(1+offset, goffset, doc.toString() ));
      offset++;
    }
    sheet.addCell(new Label(1+offset, goffset, "Overall appareances" ));
    sheet.addCell(new Label(2+offset, goffset, "IDF" ));
    goffset++;
    
    for(Entry<String, int[]> entry : globalLemmas.entrySet())
    {
      int counts [] = entry.getValue();
      sheet.addCell(new Label(0,goffset,entry.getKey()));
      int z = 0;
      for(z = 0; z < counts.length; z++)
      {
        if(z == counts.length-1)
          sheet.addCell(new Number(1+z, goffset, counts[z], boldnumber));
        else
          sheet.addCell(new Number(1+z, goffset, counts[z], number));
      }
      // After the loop z equals counts.length, so the IDF cell lands directly after the bold
      // total, at column docs + 2.
      sheet.addCell(new Number(1+z, goffset, WordNet.getIDF(entry.getKey()), boldnumber));
      goffset++;
    }    
  }
  
  /**
   * Each metric group occupies three columns, 3j+1 to 3j+3, holding precision, recall and F1. The
   * group titles sit in the middle column 3j+2, which assumes the arrays from Measures are ordered
   * nouns, verbs, adjectives, adverbs, overall. Index 4, the overall group, is always bold.
   */
  private static void addPerformanceSheet(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {
    // Fill sheets
    int offset = 3;
    int t = 1;
    for(Test test : tests)
    {
      sheet.addCell(new Label(0,offset,"Test "+t));
      t++;
      sheet.addCell(new Label(2,offset,"Nouns"));
      sheet.addCell(new Label(5,offset,"Verbs"));
      sheet.addCell(new Label(8,offset,"Adjectives"));
      sheet.addCell(new Label(11,offset,"Adverbs"));
      sheet.addCell(new Label(14,offset, "Overall"));
      offset++;
      for(int i = 0; i < 5; i++)
      {
        sheet.addCell(new Label((i*3)+1,offset,"Precision"));
        sheet.addCell(new Label((i*3)+2,offset,"Recall"));
        sheet.addCell(new Label((i*3)+3,offset,"F1-measure"));
      }
      offset++;

      // The Overall row is computed by passing the list of all document summaries to the list
      // overloads of Measures, not from the per-document figures already written.
      ArrayList<Summary> global = new ArrayList<Summary>();
      int d = 0;
      for(Input doc : test.getDocs())
      {
        sheet.addCell(new Label(0,offset,doc.toString()));
        // d indexes the summaries in step with the document being written, so summary d belongs to
        // document d.
        Summary summary = test.getSummaries().get(d);
        double p[] = Measures.Precision(summary);
        double r[] = Measures.Recall(summary);
        double f[] = Measures.Fmeasure(summary);

        for(int j = 0; j < 5; j++)
        {
          if(j == 4)
          {
            sheet.addCell(new Number((j*3)+1,offset, p[j], boldnumber));
            sheet.addCell(new Number((j*3)+2,offset, r[j], boldnumber));
            sheet.addCell(new Number((j*3)+3,offset, f[j], boldnumber));
          }
          else
          {
            sheet.addCell(new Number((j*3)+1,offset, p[j], number));
            sheet.addCell(new Number((j*3)+2,offset, r[j], number));
            sheet.addCell(new Number((j*3)+3,offset, f[j], number));
          }
        }
        global.add(summary);
        d++;
        offset++;
      }
      sheet.addCell(new Label(0,offset,"Overall:"));

      double p[] = Measures.Precision(global);
      double r[] = Measures.Recall(global);
      double f[] = Measures.Fmeasure(global);

      for(int j = 0; j < 5; j++)
      {
        sheet.addCell(new Number((j*3)+1,offset, p[j], boldnumber));
        sheet.addCell(new Number((j*3)+2,offset, r[j], boldnumber));
        sheet.addCell(new Number((j*3)+3,offset, f[j], boldnumber));
      }
      // The increment at the end of the previous row plus these three leaves two blank rows
      // between tests.
      offset++;
      offset++;
      offset++;
    }
  }
  
  /**
   * For each test, writes one row of per-document averages over attempted decisions, followed by
   * an overall row averaged over every attempted decision in the test.
   */
  private static void addMiscSheet(WritableSheet sheet, ArrayList<Test> tests) throws Exception
  {    
    int offset = 3;
    int t = 1;
    for(Test test : tests)
    {
      sheet.addCell(new Label(0, offset, "Test "+t));
      t++;
      
      sheet.addCell(new Label(1, offset, "Average words used"));
      sheet.addCell(new Label(2, offset, "Average senses addressed"));
      sheet.addCell(new Label(3, offset, "Probability of addresing the correct sense"));
      sheet.addCell(new Label(4, offset, "Average polisemy"));
      sheet.addCell(new Label(5, offset, "Average score"));  
      offset++;
      
      int i = 0;
      double total = 0;
      
      // Decisions are filtered to attempted ones first, so both the per-document and overall
      // denominators count only attempted decisions.
      ArrayList<ArrayList<Decision>> ds = new ArrayList<ArrayList<Decision>>(test.getAnswers().size());
      for(ArrayList<Decision> solvedDecisions : test.getAnswers())
      {
        ArrayList<Decision> d = new ArrayList<Decision>(solvedDecisions.size());
        for(Decision decision : solvedDecisions)
        {
          if(decision.isAttempted())
          {
            d.add(decision);
          }
        }
        ds.add(d);
      }
      

      // total is the number of attempted decisions across all documents of the test. Adding
      // value/total for each decision makes the g-sums overall averages: with 2 decisions in
      // document A and 3 in B, each decision adds 1/2 or 1/3 to its document figure and 1/5 to the
      // overall figure.
      for(ArrayList<Decision> decisions : ds)
      {
        total += decisions.size();
      }

      double gwords = 0;
      double gsenses = 0;
      double gcorrect = 0;
      double gpolisemy = 0;
      double gscore = 0;
      
      // A document with no attempted decisions skips the inner loop and writes zeros; when total
      // is 0 no division is ever performed, and the overall row is all zeros.
      for(ArrayList<Decision> decisions : ds)
      {
        double words = 0;
        double senses = 0;
        double correct = 0;
        double polisemy = 0;
        double score = 0;

        // i walks getDocs() in step with the filtered answer lists, so row i is labelled with its
        // own document.
        sheet.addCell(new Label(0, offset, test.getDocs().get(i).toString() ));
                
        for(Decision decision : decisions)
        {
          // Counts the distinct words supporting the first answer sense, getAnswers()[0]; any
          // further answers in a tie are ignored.
          words += (double)Util.removeDuplicates(decision.getDecisionWords(decision.getAnswers()[0])).size() / decisions.size();
          gwords += (double)Util.removeDuplicates(decision.getDecisionWords(decision.getAnswers()[0])).size() / total;

          senses += (double)decision.getSensesAddressedCount() / decisions.size();
          gsenses += (double)decision.getSensesAddressedCount() / total;

          if(decision.isAttempted())
          {
            // Score is the weight the decision gave to its first answer sense.
            score += decision.getWeights()[decision.getAnswers()[0]] / decisions.size();
            gscore += decision.getWeights()[decision.getAnswers()[0]] / total;
          }
          
          if(decision.isCorrectSenseAddressed())
          {
            // Averaging 1 for each decision where the correct sense was addressed yields the
            // fraction of such decisions, for example 0.4 when 2 of 5 qualify.
            correct += 1 / (double)decisions.size();
            gcorrect += 1 / total;
          }

          polisemy += decision.getSenseCount() / (double)decisions.size();
          gpolisemy += (double)decision.getSenseCount() / total;
        }

        sheet.addCell(new Number(1, offset, words, number));
        sheet.addCell(new Number(2, offset, senses, number));
        sheet.addCell(new Number(3, offset, correct, number));
        sheet.addCell(new Number(4, offset, polisemy, number));
        sheet.addCell(new Number(5, offset, score, number));  
        offset++;
        i++;
      }

      sheet.addCell(new Label(0, offset, "overall"));
      sheet.addCell(new Number(1, offset, gwords, boldnumber));
      sheet.addCell(new Number(2, offset, gsenses, boldnumber));
      sheet.addCell(new Number(3, offset, gcorrect, boldnumber));
      sheet.addCell(new Number(4, offset, gpolisemy, boldnumber));
      sheet.addCell(new Number(5, offset, gscore, boldnumber));  
      
      // One blank row separates this test's overall row from the next test's title.
      offset++;
      offset++;      
    }
  }
}
