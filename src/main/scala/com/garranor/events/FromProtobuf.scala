/*
 * Contract for companions that rebuild a value from serialized bytes.
 */
package com.garranor.events

trait FromProtobuf[MyType] {
  def fromProtobuf(bytes:Array[Byte]):MyType
}
