package com.garranor.util

import java.io.IOException
import scala.io.Source

class CSVReader @throws(classOf[IOException]) (source: Source) {
  private val lines:Iterator[String] = source.getLines()
  /**
   * Headers consume the first row at construction, so this iterator yields only data rows.
   */
  val getLines = lines.map(_.split(","))
  // pre-process first line to get the indexes of each column
  val headers = Map(getLines.next.map(_.toLowerCase()).zipWithIndex: _*)

  /**
   * Get the column from a split line given the column name.
   */
  def col(cols:Array[String], colName:String):String = cols(headers(colName.toLowerCase()))

}
