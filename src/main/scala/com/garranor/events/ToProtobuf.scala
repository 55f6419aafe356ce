/*
 * Contract for types that can produce a generated protobuf message.
 */
package com.garranor.events

import com.google.protobuf.GeneratedMessage

trait ToProtobuf[MyType <: GeneratedMessage] {
  def toProtobuf: MyType
}
