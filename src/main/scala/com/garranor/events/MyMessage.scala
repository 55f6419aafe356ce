/*
 * Case class that round-trips through sjson formats and binary; the implicit format maps the
 * fields to "id" and "value", and fromBytes and fromJSON need an existing instance.
 */
package com.garranor.events

//
// A trial for conversion to and from JSON
//
case class MyMessage(id: String, value: Tuple2[String, Int]) {
  import akka.serialization._
  import DefaultProtocol._
  import JsonSerialization._

  implicit val MyMessageFormat: sjson.json.Format[MyMessage] = asProduct2("id", "value")(MyMessage)(MyMessage.unapply(_).get)

  def toJSON(): String = {
    JsValue.toJson(tojson(this))
  }

  def toBytes: Array[Byte] = tobinary(this)

  def fromBytes(bytes: Array[Byte]) = frombinary[MyMessage](bytes)

  def fromJSON(js: String): MyMessage = fromjson[MyMessage](Js(js))
}
