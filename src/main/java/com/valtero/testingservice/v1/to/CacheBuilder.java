package com.valtero.testingservice.v1.to;

import com.valtero.cougar.core.api.builder.Builder;

/**
 * Contains a set of setters for setting up an instance of a Cache.
 * Each setter returns a reference to the Builder itself to allow a fluent code style.
 *
 * <p>
 * The basic pattern should be as follows:
 * <pre>
 * Cache a = new CacheBuilder()
 * 		.setXXX(xxxArg)
 * 		.setYYY(yyyArg)
 * 		.build();
 * </pre>
 */
public class CacheBuilder
      implements Builder<Cache>{

    /* the underlying object that we're building */
    private final Cache value = new Cache();

    /**
     * Sealing on build is the default. leaveModifiable only has an effect if it is called before
     * build.
     */
    private boolean seal = true;


    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final CacheBuilder setName(Builder<String> param){
       // The inner builder runs now, not when build is called.
       value.setName(param.build());

       return this;
    }
    



    /**
     * @param param the object which contains a set of directives directing this Builder on how to
     *              create the constructor arguments
     */
    public final CacheBuilder setName(String param){
       value.setName(param);

       return this;
    }
    



    /**
     * Build a new {@link Cache} from the arguments supplied.
     * @return a Cache instance.
     */
    public Cache build() {
          // Every call returns the same instance. Once it is sealed, further setters on this
          // builder throw IllegalStateException.
          if (seal) {
          value.seal();
 	}
        return this.value;
    }


    public CacheBuilder leaveModifiable() {
          seal = false;
          return this;
    }  

}
