package com.valtero.testingservice.v1.to;

import com.valtero.cougar.core.api.builder.Builder;

/**
 * Contains a set of setters for setting up an instance of a CallResponse.
 * Each setter returns a reference to the Builder itself to allow a fluent code style.
 *
 * <p>
 * The basic pattern should be as follows:
 * <pre>
 * CallResponse a = new CallResponseBuilder()
 * 		.setXXX(xxxArg)
 * 		.setYYY(yyyArg)
 * 		.build();
 * </pre>
 */
public class CallResponseBuilder
      implements Builder<CallResponse>{

    /* the underlying object that we're building */
    private final CallResponse value = new CallResponse();

    /**
     * build seals the object unless leaveModifiable was called first.
     */
    private boolean seal = true;


    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final CallResponseBuilder setResult(Builder<String> param){
       // The inner builder is evaluated immediately, at set time.
       value.setResult(param.build());

       return this;
    }
    



    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final CallResponseBuilder setResult(String param){
       value.setResult(param);

       return this;
    }
    



    /**
     * Build a new {@link CallResponse} from the arguments supplied.
     * @return a CallResponse instance.
     */
    public CallResponse build() {
          // build hands back the same object each time. After sealing, any further setter on this
          // builder throws IllegalStateException.
          if (seal) {
          value.seal();
 	}
        return this.value;
    }


    public CallResponseBuilder leaveModifiable() {
          seal = false;
          return this;
    }  

}
