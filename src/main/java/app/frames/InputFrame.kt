/*
 * Pairs a frame's byte buffer with its metadata as a FrameSource.
 */
package app.frames

import metadata.FrameMetadata
import java.nio.ByteBuffer

class InputFrame(private val frameByteBuffer: ByteBuffer, private val frameMetadata: FrameMetadata) : FrameSource
