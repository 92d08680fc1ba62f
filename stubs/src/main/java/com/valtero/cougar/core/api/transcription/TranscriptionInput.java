/* Stand-in for the service container: where transcribed values are read from. */
package com.valtero.cougar.core.api.transcription;

public interface TranscriptionInput {

    Object readObject(Parameter param, boolean client) throws Exception;
}
