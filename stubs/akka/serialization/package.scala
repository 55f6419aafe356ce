// Stand-in for the JSON serialization in Akka 1.x's akka.serialization package (not served for
// this Scala version): only what MyMessage calls, with the JSON work handed on to spray-json.
package akka

import java.nio.charset.StandardCharsets.UTF_8
import spray.json.{DefaultJsonProtocol, JsonParser}
import sjson.json.Format

package object serialization {
  type JsValue = spray.json.JsValue

  object JsValue {
    def toJson(js: JsValue): String = js.compactPrint
  }

  def Js(json: String): JsValue = JsonParser(json)

  /**
   * spray-json's formats for the standard types, and a format for a two-field product.
   */
  object DefaultProtocol extends DefaultJsonProtocol {
    def asProduct2[S <: Product, T1: Format, T2: Format](name1: String, name2: String)(apply: (T1, T2) => S)(
        unapply: S => (T1, T2)): Format[S] = jsonFormat(apply, name1, name2)
  }

  object JsonSerialization {
    def tojson[T: Format](o: T): JsValue = implicitly[Format[T]].write(o)

    def fromjson[T: Format](js: JsValue): T = implicitly[Format[T]].read(js)

    def tobinary[T: Format](o: T): Array[Byte] = JsValue.toJson(tojson(o)).getBytes(UTF_8)

    def frombinary[T: Format](bytes: Array[Byte]): T = fromjson[T](Js(new String(bytes, UTF_8)))
  }
}
