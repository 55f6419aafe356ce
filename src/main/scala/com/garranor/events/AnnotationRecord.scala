package com.garranor.events

/**
 * A map annotation
 * @param sourceId source of the annotation
 * @param annotation the text information
 */
class AnnotationRecord(sourceId: ProtoBuf.EventHeader.SourceType, val annotation: String)
   extends EventRecord(sourceId, ProtoBuf.EventHeader.EventType.ANNOTATION) {

  override protected def createBuilder() = super.createBuilder.setAnnotation(annotation)
}
