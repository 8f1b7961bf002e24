package com.tf.write.export.html.writer;

import com.tf.write.model.CharacterStyle;

import java.io.IOException;

public class WhitespaceWriter {

  /**
   * 공백 문자 하나를 돌려준다.
   * @return 공백 문자 배열
   */
  public char[] getCharacters() {
    // Returns a new one-element array holding a single space on every call.
    return new char[]{' '};
  }
  
  public void write(CharacterStyle charProp) throws IOException {
  	
  }
}
