package app.main;

import androidx.compose.runtime.Composer;

import com.callalio.common.base.BaseComposeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** BaseComposeActivity under the names the photo composition result screen uses: createBinder gives its content. */
public abstract class ViewBindingBase extends BaseComposeActivity {
  public abstract Function2<Composer, Integer, Unit> createBinder();

  @Override
  public final Function2<Composer, Integer, Unit> getContent() {
    return createBinder();
  }
}
