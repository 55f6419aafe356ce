// Stand-in for sjson's json package (not served for this Scala version): only the Format type
// that MyMessage names, handed on to spray-json.
package sjson

package object json {
  type Format[T] = spray.json.JsonFormat[T]
}
