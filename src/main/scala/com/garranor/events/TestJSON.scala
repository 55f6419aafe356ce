package com.garranor.events

//
// A trial for conversion to and from JSON
//
object TestJSON {

  def test() = {
    val s = MyMessage("Target", ("cooker", 120))
    // The binary round-trip result is discarded, so only a thrown exception shows a failure.
    s.fromBytes(s.toBytes)
    val asjson = s.toJSON()
    println("JSON looks like: " + asjson)
    val copy  = s.fromJSON(asjson)
  }

  def main(args: Array[String]) {
    println("running")
    test()
  }
}
