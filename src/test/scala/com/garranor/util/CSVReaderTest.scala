/*
 * Checks that CSVReader skips the header row and finds columns by name regardless of case.
 */
package com.garranor.util

import org.junit.Assert._
import org.junit.Test
import scala.io.Source

class CSVReaderTest {

  @Test def readsDataRowsByColumnNameInAnyCase(): Unit = {
    val reader = new CSVReader(Source.fromString("Name,Count\na,1\nb,2"))
    val rows = reader.getLines.toList
    // "COUNT" finds the column headed "Count"; the header row is not among the rows.
    assertEquals(List("1", "2"), rows.map(reader.col(_, "COUNT")))
    assertThrows(classOf[NoSuchElementException], () => reader.col(rows.head, "Missing"))
  }
}
