/* Stand-in for the service container: a value that writes and reads itself field by field. */
package com.valtero.cougar.core.api.transcription;

import java.util.Set;

public interface Transcribable {

    void transcribe(TranscriptionOutput out, Set<TranscribableParams> params, boolean client) throws Exception;

    void transcribe(TranscriptionInput in, Set<TranscribableParams> params, boolean client) throws Exception;
}
