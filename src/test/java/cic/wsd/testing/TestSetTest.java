/*
 * Runs the whole experiment described by config.xml, then reads the written workbook back with jxl
 * to check its sheets, the overall score and the documents covered.
 */
package cic.wsd.testing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.Test;

class TestSetTest {
	@Test
	void runTestsWritesOneWorkbookPerDocumentSet() throws Exception {
		// Writes t_out.xls in the working directory.
		TestSet.runTests("config.xml");
		Workbook book = Workbook.getWorkbook(new File("t_out.xls"));
		assertArrayEquals(new String[] { "Experimental setup", "Performance", "Decisions summary", "Problem summary",
				"Miscelaneous", "Decisions detail" }, book.getSheetNames());
		// with *1 MFS misses only bank sense 2 in doc1 and bank sense 3 in doc2: 8 of 10
		Sheet performance = book.getSheet("Performance");
		// jxl's getCell takes the column first, then the row: row 7 holds the overall line, and
		// column 13 holds its 80.
		assertEquals("Overall:", performance.getCell(0, 7).getContents());
		assertEquals(80.0, ((NumberCell) performance.getCell(13, 7)).getValue(), 1e-9);
		Sheet detail = book.getSheet("Decisions detail");
		// Collects the name beside every "Document:" label, so each document set must appear in
		// the detail sheet.
		Set<String> documents = new HashSet<String>();
		for (int row = 0; row < detail.getRows(); row++)
			if (detail.getCell(0, row).getContents().equals("Document:"))
				documents.add(detail.getCell(1, row).getContents());
		assertEquals(Set.of("doc1.xml", "doc2.xml"), documents);
	}
}
