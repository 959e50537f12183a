/*
 * Presents either a BufferedOutput (kind 0) or a FileOutputStream (kind 1) as an OutputStream. In
 * kind 0, single bytes and whole arrays go through OutputStream's defaults into the three-argument
 * write, which calls writeBytes, and flush and close are the base no-ops. In kind 1, writes and
 * flush go straight to the file stream, and close does nothing, so the file stream stays open.
 */
package tasks

import java.io.FileOutputStream
import java.io.OutputStream

class WrappedOutputStream:OutputStream{
    val kind:Int
    val stream:Any
    constructor(output: BufferedOutput):super(){
        kind=0
        stream=output
    }
    constructor(fileOutputStream: FileOutputStream):super(){
        kind=1
        stream=fileOutputStream
    }

    override fun close() {
        when(kind){
            // the wrapped file stream is left open
            1->{}
            else->super.close()
        }
    }

    override fun flush() {
        when(kind){

            1->(stream as FileOutputStream).flush()
            else->super.flush()
        }
    }

    override fun write(b: Int) {
        when(kind){

            1->(stream as FileOutputStream).write(b)
            else->write(byteArrayOf(b.toByte()),0,1)
        }
    }

    override fun write(b: ByteArray) {
        when(kind){

            // For kind 0, super.write(b) calls write(b, 0, b.size), which ends in writeBytes.
            1->(stream as FileOutputStream).write(b)
            else->super.write(b)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        when(kind){

            // writeBytes takes the offset first, then the array, then the length.
            0->(stream as BufferedOutput).writeBytes(off,b,len)
            else->(stream as FileOutputStream).write(b, off, len)
        }
    }
}
