/* Stand-in for the service container: where transcribed values are written. */
package com.valtero.cougar.core.api.transcription;

public interface TranscriptionOutput {

    void writeObject(Object obj, Parameter param, boolean client) throws Exception;
}
