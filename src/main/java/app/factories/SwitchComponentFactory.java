/*
 * Builds a Firebase component by kind code: kind 0 delegates to the factory of the first component
 * AbtRegistrar lists, and any other kind delegates to DefaultHeartBeatInfo's component factory,
 * passing the same container.
 */
package app.factories;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

public final class SwitchComponentFactory implements ComponentFactory {

  public final int kind; // 0=ABT, otherwise HeartBeat

  public final static SwitchComponentFactory abtFactory = new SwitchComponentFactory(0);
  /**
   * Any nonzero kind selects the heartbeat branch.
   */
  public final static SwitchComponentFactory heartBeatFactory = new SwitchComponentFactory(1);

  public SwitchComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    switch(kind){
      // getComponents is called again on each create.
      case 0: return new AbtRegistrar().getComponents().get(0).getFactory().create(componentContainer);
      default: return DefaultHeartBeatInfo.component().getFactory().create(componentContainer);
    }
  }
}
