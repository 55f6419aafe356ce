/*
 * Checks that MyMessage survives a round trip through both JSON and bytes.
 */
package com.garranor.events

import org.junit.Assert._
import org.junit.Test
import spray.json.JsonParser

class MyMessageTest {

  @Test def convertsToAndFromJSONAndBytes(): Unit = {
    TestJSON.main(Array())
    val message = MyMessage("Target", ("cooker", 120))
    val json = message.toJSON()
    // The JSON object must have exactly the two keys id and value.
    assertEquals(Set("id", "value"), JsonParser(json).asJsObject.fields.keySet)
    assertEquals(message, message.fromJSON(json))
    assertEquals(message, message.fromBytes(message.toBytes))
  }
}
